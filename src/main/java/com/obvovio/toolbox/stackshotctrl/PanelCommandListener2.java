package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelCommandListener2 implements ActionListener {
	final StackShotFrame panel;

	PanelCommandListener2(final StackShotFrame panel) {
		this.panel = panel;
	}

	public void actionPerformed(final ActionEvent evt) {
		panel.commitSensorHeight();
	}
}
