package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * MainFrame action that forwards the event to onStartButton().
 */
class ForwardPausedResumeKeyAction extends AbstractAction {
	final MainFrame owner;

	ForwardPausedResumeKeyAction(MainFrame owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Shares onStartButton with every other start, pause and resume key action.
		owner.onStartButton(e);
	}

} // end ForwardPausedResumeKeyAction
