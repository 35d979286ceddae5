package com.obvovio.toolbox.stackshotctrl;

/**
 * Calls refreshStatus(0) on the main frame.
 */
class ZeroPositionTask implements Runnable {
	final MainFrame owner;

	ZeroPositionTask(MainFrame owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.refreshStatus(0);
	}

} // end ZeroPositionTask
