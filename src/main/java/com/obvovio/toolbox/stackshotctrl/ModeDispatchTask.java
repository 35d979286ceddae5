package com.obvovio.toolbox.stackshotctrl;

/**
 * Calls the main frame method that matches AppState.editMode.
 */
class ModeDispatchTask implements Runnable {
	final MainFrame owner;
	ModeDispatchTask(MainFrame owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		if (AppState.editMode == 0) owner.onCountEdited();
		if (AppState.editMode == 1) owner.onStepEdited();
		if (AppState.editMode == 2) owner.onStepCommitted();
		if (AppState.editMode == 3) owner.onTotalEdited();
		if (AppState.editMode == 4) owner.onCountCommitted();
		if (AppState.editMode == 5) owner.onStepOnly();
		if (AppState.editMode == 6) owner.onTotalOnly();
		if (AppState.editMode == 7) owner.onCountAndStep();
	}

} // end ModeDispatchTask
