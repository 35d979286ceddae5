package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelCommandListener4 implements ActionListener {
	final CommandHandler panel;

	PanelCommandListener4(final CommandHandler panel) {
		this.panel = panel;
	}

	public void actionPerformed(final ActionEvent evt) {
		panel.firstFieldEntered();
	}
}
