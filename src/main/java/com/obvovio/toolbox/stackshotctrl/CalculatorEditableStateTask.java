/*
 * Runnable that switches the stack shot frame's lens, sensor and field-of-view inputs between
 * editable and locked in one pass, reaching every control through AppState.stackFrame rather than
 * through the owner passed in. The target field-of-view, magnification and hyperfocal/infinity
 * controls follow the flag only when a start field-of-view reading exists. While
 * AppState.startFovReading is exactly 0.0 they are forced off, and the method returns early unless
 * StageController.verbose is set.
 */
package com.obvovio.toolbox.stackshotctrl;

/**
 * Applies the editable state to the parameter fields of the stack shot
 * frame. The target move controls stay disabled while AppState.startFovReading
 * is zero.
 */
class CalculatorEditableStateTask implements Runnable {
	/**
	 * The requested state, fixed at construction and applied each time run() is called: true
	 * unlocks the inputs, false locks them.
	 */
	private boolean editable;
	final StackShotFrame owner;

	public CalculatorEditableStateTask(StackShotFrame owner, boolean editable) {
		this.owner = owner;
		this.editable = editable;
	}

	@Override
	public void run() {
		// Text fields use setEditable while the combos and delete buttons use setEnabled, so
		// locked values stay visible but choosing or deleting presets is blocked.
		StackShotFrame.getFocalLengthField(AppState.stackFrame).setEditable(editable);
		StackShotFrame.getFNumberField(AppState.stackFrame).setEditable(editable);
		StackShotFrame.getPupilRatioField(AppState.stackFrame).setEditable(editable);
		StackShotFrame.getSensorWidthField(AppState.stackFrame).setEditable(editable);
		StackShotFrame.getSensorHeightField(AppState.stackFrame).setEditable(editable);
		StackShotFrame.getSensorWidthPixelsField(AppState.stackFrame).setEditable(editable);
		StackShotFrame.getSensorHeightPixelsField(AppState.stackFrame).setEditable(editable);
		StackShotFrame.getStartFovField(AppState.stackFrame).setEditable(editable);
		StackShotFrame.getEndFovField(AppState.stackFrame).setEditable(editable);
		StackShotFrame.getLensPresetCombo(AppState.stackFrame).setEnabled(editable);
		StackShotFrame.getSensorPresetCombo(AppState.stackFrame).setEnabled(editable);
		StackShotFrame.getLensDeleteButton(AppState.stackFrame).setEnabled(editable);
		StackShotFrame.getSensorDeleteButton(AppState.stackFrame).setEnabled(editable);

		// This is an exact comparison with 0.0, so any nonzero reading, however small, counts as
		// present and lets the target controls follow the flag.
		if (AppState.startFovReading == 0.0) {
			StackShotFrame.getTargetFovField(AppState.stackFrame).setEditable(false);
			StackShotFrame.getTargetMagnificationField(AppState.stackFrame).setEditable(false);
			StackShotFrame.getHyperfocalRadio(AppState.stackFrame).setEnabled(false);
			StackShotFrame.getInfinityRadio(AppState.stackFrame).setEnabled(false);
			if (!StageController.verbose) {
				return;
			}
		}
		StackShotFrame.getTargetFovField(AppState.stackFrame).setEditable(editable);
		StackShotFrame.getTargetMagnificationField(AppState.stackFrame).setEditable(editable);
		StackShotFrame.getHyperfocalRadio(AppState.stackFrame).setEnabled(editable);
		StackShotFrame.getInfinityRadio(AppState.stackFrame).setEnabled(editable);
		// Unlocking clears both radio selections, so no hyperfocal or infinity target stays chosen
		// when editing resumes. Locking leaves their selection as it was.
		if (editable) {
			StackShotFrame.getHyperfocalRadio(AppState.stackFrame).setSelected(false);
			StackShotFrame.getInfinityRadio(AppState.stackFrame).setSelected(false);
		}
	}

} // end CalculatorEditableStateTask
