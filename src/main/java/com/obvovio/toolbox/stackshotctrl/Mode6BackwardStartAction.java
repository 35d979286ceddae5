/*
 * Backward start key for mode 6: it is ignored until AppState.controller is set, then it passes
 * the event to the main frame's onStartButton.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class Mode6BackwardStartAction extends AbstractAction {
	final MainFrame owner;

	Mode6BackwardStartAction(MainFrame owner) {
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	public void actionPerformed(final ActionEvent e) {
		if (AppState.controller == null) {
			return;
		}
		owner.onStartButton(e);
	}
}
