package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * MainFrame action that forwards the event to onDecrement().
 */
class ShotInvokeAction extends AbstractAction {
	final MainFrame owner;

	ShotInvokeAction(MainFrame owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		owner.onDecrement(arg0);
	}

} // end ShotInvokeAction
