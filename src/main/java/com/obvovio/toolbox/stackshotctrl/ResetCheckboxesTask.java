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
		StackShotFrame.getHyperfocalRadio(AppState.stackFrame).setSelected(false);
		StackShotFrame.getInfinityRadio(AppState.stackFrame).setSelected(false);
	}

} // end ResetCheckboxesTask
