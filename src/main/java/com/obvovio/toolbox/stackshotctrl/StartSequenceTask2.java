package com.obvovio.toolbox.stackshotctrl;

class StartSequenceTask2 implements Runnable {
	final MainFrame owner;

	StartSequenceTask2(MainFrame owner) {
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
