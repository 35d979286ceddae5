package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ActionBridge extends AbstractAction {

	final MainFrame owner;

	
	ActionBridge( MainFrame owner ) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		owner.onStartButton( ae );
	}

}
