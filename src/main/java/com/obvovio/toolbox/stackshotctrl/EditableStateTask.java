package com.obvovio.toolbox.stackshotctrl;

/**
 * Applies the editable state to the parameter fields of the stack shot
 * frame. The manual controls stay disabled while AppState.startFovReading
 * is zero.
 */
class EditableStateTask implements Runnable {
	private boolean editable;
	final StackShotFrame owner;

	public EditableStateTask(StackShotFrame owner, boolean editable) {
		this.owner = owner;
		this.editable = editable;
	}

	@Override
	public void run() {
		StackShotFrame.getFirstValueField(AppState.stackFrame).setEditable(editable);
		StackShotFrame.getSecondValueField(AppState.stackFrame).setEditable(editable);
		StackShotFrame.getThirdValueField(AppState.stackFrame).setEditable(editable);
		StackShotFrame.getStepField(AppState.stackFrame).setEditable(editable);
		StackShotFrame.getCountField(AppState.stackFrame).setEditable(editable);
		StackShotFrame.getFilterField(AppState.stackFrame).setEditable(editable);
		StackShotFrame.getDelayField(AppState.stackFrame).setEditable(editable);
		StackShotFrame.getExposureField(AppState.stackFrame).setEditable(editable);
		StackShotFrame.getTimeField(AppState.stackFrame).setEditable(editable);
		StackShotFrame.getSensorCombo(AppState.stackFrame).setEnabled(editable);
		StackShotFrame.getApertureCombo(AppState.stackFrame).setEnabled(editable);
		StackShotFrame.getSensorHelpButton(AppState.stackFrame).setEnabled(editable);
		StackShotFrame.getApertureHelpButton(AppState.stackFrame).setEnabled(editable);

		if (AppState.startFovReading == 0.0) {
			StackShotFrame.getManualSetShotsField(AppState.stackFrame).setEditable(false);
			StackShotFrame.getManualShotsField(AppState.stackFrame).setEditable(false);
			StackShotFrame.getManualRadio(AppState.stackFrame).setEnabled(false);
			StackShotFrame.getCycleRadio(AppState.stackFrame).setEnabled(false);
			if (!StageController.verbose) {
				return;
			}
		}
		StackShotFrame.getManualSetShotsField(AppState.stackFrame).setEditable(editable);
		StackShotFrame.getManualShotsField(AppState.stackFrame).setEditable(editable);
		StackShotFrame.getManualRadio(AppState.stackFrame).setEnabled(editable);
		StackShotFrame.getCycleRadio(AppState.stackFrame).setEnabled(editable);
		if (editable) {
			StackShotFrame.getManualRadio(AppState.stackFrame).setSelected(false);
			StackShotFrame.getCycleRadio(AppState.stackFrame).setSelected(false);
		}
	}

} // end EditableStateTask
