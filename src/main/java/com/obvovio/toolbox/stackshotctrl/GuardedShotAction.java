package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Guarded action: forwards to {@link MainFrame#onStartButton(ActionEvent)}
 * only while a handler is active.
 */
class GuardedShotAction extends AbstractAction {
	final MainFrame owner;

	GuardedShotAction(MainFrame owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (AppState.controller == null)
			return;
		owner.onStartButton(e);
	}

} // end GuardedShotAction
