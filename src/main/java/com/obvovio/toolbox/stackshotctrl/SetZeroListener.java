/*
 * Button handler that runs the same steps as the set-zero key binding: it stops when no rail is
 * open or handleCommand(0) returns true, and otherwise rezeroes the measured positions and then
 * the frame's zero.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetZeroListener implements ActionListener {
	final MainFrame owner;

	SetZeroListener(final MainFrame owner) {
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	public void actionPerformed(final ActionEvent e) {
		if (AppState.controller == null) {
			return;
		}
		if (AppState.controller.handleCommand(0)) {
			return;
		}
		AppState.rezeroMeasuredPositions();
		owner.setCurrentPositionAsZero(0);
	}
}
