package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SensorHeightActionListener implements ActionListener {
	final StackShotFrame panel;

	SensorHeightActionListener(final StackShotFrame panel) {
		this.panel = panel;
	}

	public void actionPerformed(final ActionEvent evt) {
		panel.commitSensorHeight();
	}
}
