/*
 * Forward start key for mode 6: it does nothing without a controller, and otherwise it passes the
 * event unchanged to the main frame's onStartForwardButton.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class Mode6ForwardStartAction extends AbstractAction {
	final MainFrame owner;

	Mode6ForwardStartAction(MainFrame owner) {
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	public void actionPerformed(final ActionEvent e) {
		if (AppState.controller == null) {
			return;
		}
		owner.onStartForwardButton(e);
	}
}
