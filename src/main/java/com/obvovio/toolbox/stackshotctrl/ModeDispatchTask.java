/*
 * Runnable that maps AppState.operationMode to a MainFrame handler, one for each value from 0 to
 * 7; any other value does nothing. The checks are independent ifs, so a handler that changes
 * operationMode can make a later check match and run a second handler in the same pass.
 */
package com.obvovio.toolbox.stackshotctrl;

/**
 * Calls the main frame method that matches AppState.operationMode.
 */
class ModeDispatchTask implements Runnable {
	final MainFrame owner;
	ModeDispatchTask(MainFrame owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		if (AppState.operationMode == 0) owner.onCountEdited();
		if (AppState.operationMode == 1) owner.onStepEdited();
		if (AppState.operationMode == 2) owner.onStepCommitted();
		if (AppState.operationMode == 3) owner.onTotalEdited();
		if (AppState.operationMode == 4) owner.onCountCommitted();
		if (AppState.operationMode == 5) owner.onStepOnly();
		if (AppState.operationMode == 6) owner.onTotalOnly();
		if (AppState.operationMode == 7) owner.onCountAndStep();
	}

} // end ModeDispatchTask
