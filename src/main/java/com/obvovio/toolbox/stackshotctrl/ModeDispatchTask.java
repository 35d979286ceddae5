package com.obvovio.toolbox.stackshotctrl;

/**
 * Calls the main frame method that matches AppState.intervalIndex.
 */
class ModeDispatchTask implements Runnable {
	final MainFrame owner;
	ModeDispatchTask(MainFrame owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		if (AppState.intervalIndex == 0) owner.onCountEdited();
		if (AppState.intervalIndex == 1) owner.updateAll();
		if (AppState.intervalIndex == 2) owner.onStepCommitted();
		if (AppState.intervalIndex == 3) owner.onTotalEdited();
		if (AppState.intervalIndex == 4) owner.onCountCommitted();
		if (AppState.intervalIndex == 5) owner.onStepOnly();
		if (AppState.intervalIndex == 6) owner.onTotalOnly();
		if (AppState.intervalIndex == 7) owner.onCountAndStep();
	}

} // end ModeDispatchTask
