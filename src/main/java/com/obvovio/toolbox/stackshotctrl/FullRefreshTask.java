/*
 * Refreshes the main frame in a fixed order: field values first, then the mode-dependent UI, then
 * the labels.
 */
package com.obvovio.toolbox.stackshotctrl;

class FullRefreshTask implements Runnable {
	final MainFrame owner;

	FullRefreshTask(MainFrame owner) {
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	public void run() {
		owner.updateFields();
		owner.updateModeUi();
		owner.updateLabels();
	}
}
