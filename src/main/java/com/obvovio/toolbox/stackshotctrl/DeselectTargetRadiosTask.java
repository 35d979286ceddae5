package com.obvovio.toolbox.stackshotctrl;

/**
 * Deselects the hyperfocal and infinity radio buttons of the stack shot frame.
 */
class DeselectTargetRadiosTask implements Runnable {
	final StackShotFrame owner;
	DeselectTargetRadiosTask(StackShotFrame owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		// Acts on AppState.stackFrame, not owner, so that field must be set before this runs.
		StackShotFrame.getHyperfocalRadio(AppState.stackFrame).setSelected(false);
		StackShotFrame.getInfinityRadio(AppState.stackFrame).setSelected(false);
	}

} // end DeselectTargetRadiosTask
