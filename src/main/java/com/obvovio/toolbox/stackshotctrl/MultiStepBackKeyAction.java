/*
 * Key action that moves back from the current position by numSteps times stepDist, for example 10
 * - 4 × 0.5 = 8. It skips the move when handleCommand(0) returns true.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MultiStepBackKeyAction extends AbstractAction {
	final MainFrame owner;

	MultiStepBackKeyAction(MainFrame owner) {
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	public void actionPerformed(final ActionEvent e) {
		if (AppState.controller == null) {
			return;
		}
		if (AppState.controller.handleCommand(0)) {
			return;
		}
		owner.moveTo(1,
				AppState.controller.currentPosition() - AppState.stepDist * AppState.numSteps);
	}
}
