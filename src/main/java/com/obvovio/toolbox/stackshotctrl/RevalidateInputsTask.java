package com.obvovio.toolbox.stackshotctrl;

/**
 * Calls validateInputs(0) on the main frame.
 */
class RevalidateInputsTask implements Runnable {
	/**
	 * Each run validates whatever the frame holds at the moment it runs.
	 */
	final MainFrame owner;

	RevalidateInputsTask(MainFrame owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.validateInputs(0);
	}

} // end RevalidateInputsTask
