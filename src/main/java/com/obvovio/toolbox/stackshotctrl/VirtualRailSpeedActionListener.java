package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VirtualRailSpeedActionListener implements ActionListener {
	final VirtualRailController panel;

	VirtualRailSpeedActionListener(final VirtualRailController panel) {
		this.panel = panel;
	}

	public void actionPerformed(final ActionEvent evt) {
		panel.firstFieldEntered();
	}
}
