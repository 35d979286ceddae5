package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Guarded action: forwards to {@link MainFrame#onStartButton(ActionEvent)}
 * only while a rail is open.
 */
class StartKeyAction extends AbstractAction {
	final MainFrame owner;

	StartKeyAction(MainFrame owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (AppState.controller == null)
			return;
		// Same path as the start button, so a key press and a click behave identically.
		owner.onStartButton(e);
	}

} // end StartKeyAction
