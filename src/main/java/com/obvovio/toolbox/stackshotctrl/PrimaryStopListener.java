package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls StackShotFrame.moveToInfinity() when the action fires.
 */
class PrimaryStopListener implements ActionListener {
	final StackShotFrame owner;

	PrimaryStopListener(StackShotFrame owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.moveToInfinity();
	}

} // end PrimaryStopListener
