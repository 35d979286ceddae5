/*
 * On a mouse click, sets the owner's lower limit to -200.0 through setLowerLimit(1, ...), but only
 * when a controller exists and handleCommand(0) returns false.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ClearLowerLimitClickListener extends MouseAdapter {
	final MainFrame owner;

	ClearLowerLimitClickListener(final MainFrame owner) {
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	public void mouseClicked(final MouseEvent evt) {
		if (AppState.controller == null) {
			return;
		}
		if (AppState.controller.handleCommand(0)) {
			return;
		}
		owner.setLowerLimit(1, -200.0);
	}
}
