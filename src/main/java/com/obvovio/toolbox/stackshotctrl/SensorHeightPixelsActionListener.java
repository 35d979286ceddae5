package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SensorHeightPixelsActionListener implements ActionListener {
	final StackShotFrame panel;

	SensorHeightPixelsActionListener(final StackShotFrame panel) {
		this.panel = panel;
	}

	public void actionPerformed(final ActionEvent evt) {
		panel.commitSensorHeightPixels();
	}
}
