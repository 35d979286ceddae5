/*
 * Action listener that asks the owning StackShotFrame to move to its hyperfocal position whenever
 * the action fires.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls StackShotFrame.moveToHyperfocal() when the action fires.
 */
class HyperfocalMoveListener implements ActionListener {
	final StackShotFrame owner;

	HyperfocalMoveListener(StackShotFrame owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.moveToHyperfocal();
	}

} // end HyperfocalMoveListener
