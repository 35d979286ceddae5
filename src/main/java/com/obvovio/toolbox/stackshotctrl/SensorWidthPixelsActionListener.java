package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SensorWidthPixelsActionListener implements ActionListener {
	final StackShotFrame panel;

	SensorWidthPixelsActionListener(final StackShotFrame panel) {
		this.panel = panel;
	}

	public void actionPerformed(final ActionEvent evt) {
		panel.commitSensorWidthPixels();
	}
}
