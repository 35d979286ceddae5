package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveSmallStepListener implements ActionListener {
	final MainFrame owner;

	MoveSmallStepListener(MainFrame owner) {
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	public void actionPerformed(final ActionEvent evt) {
		if (AppState.stageController == null) {
			return;
		}
		if (AppState.stageController.handleCommand(0)) {
			return;
		}
		AppState.stageController.ignoreMove(1, AppState.settleSeconds, 1e-3);
	}
}
