/*
 * Key action with no checks of its own: the event goes unchanged to MainFrame.onStartButton, which
 * decides what happens.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BackwardStartedPauseKeyAction extends AbstractAction {

	final MainFrame owner;

	
	BackwardStartedPauseKeyAction( MainFrame owner ) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		owner.onStartButton( ae );
	}

}
