/*
 * Action listener that asks the owning StackShotFrame to move to its infinity position whenever
 * the action fires.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls StackShotFrame.moveToInfinity() when the action fires.
 */
class InfinityMoveListener implements ActionListener {
	final StackShotFrame owner;

	InfinityMoveListener(StackShotFrame owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.moveToInfinity();
	}

} // end InfinityMoveListener
