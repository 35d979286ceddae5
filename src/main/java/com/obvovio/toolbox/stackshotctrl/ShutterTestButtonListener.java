/*
 * Button handler that fires one test shot with the configured pulse and a 1e-3 pause, unless no
 * rail is open or handleCommand(0) returns true.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShutterTestButtonListener implements ActionListener {
	final MainFrame owner;

	ShutterTestButtonListener(MainFrame owner) {
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	public void actionPerformed(final ActionEvent evt) {
		if (AppState.controller == null) {
			return;
		}
		if (AppState.controller.handleCommand(0)) {
			return;
		}
		AppState.controller.fireShutter(1, AppState.shutterPulse, 1e-3);
	}
}
