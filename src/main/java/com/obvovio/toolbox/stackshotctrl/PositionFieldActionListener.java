/*
 * Pressing Enter in the position field calls goToTypedPosition(1) when a controller exists;
 * PositionFieldFocusListener does the same when focus leaves the field.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PositionFieldActionListener implements ActionListener {
	final MainFrame owner;

	PositionFieldActionListener(MainFrame owner) {
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	public void actionPerformed(final ActionEvent e) {
		if (AppState.controller == null) {
			return;
		}
		owner.goToTypedPosition(1);
	}
}
