package com.obvovio.toolbox.stackshotctrl;

/**
 * Deselects the manual and cycle radio buttons of the stack shot frame.
 */
class ResetCheckboxesTask implements Runnable {
	final StackShotFrame owner;
	ResetCheckboxesTask(StackShotFrame owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		StackShotFrame.getManualRadio(AppState.stackFrame).setSelected(false);
		StackShotFrame.getCycleRadio(AppState.stackFrame).setSelected(false);
	}

} // end ResetCheckboxesTask
