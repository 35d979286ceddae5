package com.obvovio.toolbox.stackshotctrl;

/**
 * Applies the editable state to the parameter fields of the stack shot
 * frame. The manual controls stay disabled while AppState.manualSetting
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
		StackShotFrame.getFirstValueField(AppState.stackShotFrame).setEditable(editable);
		StackShotFrame.getSecondValueField(AppState.stackShotFrame).setEditable(editable);
		StackShotFrame.getThirdValueField(AppState.stackShotFrame).setEditable(editable);
		StackShotFrame.getStepField(AppState.stackShotFrame).setEditable(editable);
		StackShotFrame.getCountField(AppState.stackShotFrame).setEditable(editable);
		StackShotFrame.getIntervalField(AppState.stackShotFrame).setEditable(editable);
		StackShotFrame.getDelayField(AppState.stackShotFrame).setEditable(editable);
		StackShotFrame.getExposureField(AppState.stackShotFrame).setEditable(editable);
		StackShotFrame.getTimeField(AppState.stackShotFrame).setEditable(editable);
		StackShotFrame.getSensorCombo(AppState.stackShotFrame).setEnabled(editable);
		StackShotFrame.getApertureCombo(AppState.stackShotFrame).setEnabled(editable);
		StackShotFrame.getSensorHelpButton(AppState.stackShotFrame).setEnabled(editable);
		StackShotFrame.getApertureHelpButton(AppState.stackShotFrame).setEnabled(editable);

		if (AppState.manualSetting == 0.0) {
			StackShotFrame.getManualSetField(AppState.stackShotFrame).setEditable(false);
			StackShotFrame.getManualShotsField(AppState.stackShotFrame).setEditable(false);
			StackShotFrame.getManualRadio(AppState.stackShotFrame).setEnabled(false);
			StackShotFrame.getCycleRadio(AppState.stackShotFrame).setEnabled(false);
			if (!StageController.verbose) {
				return;
			}
		}
		StackShotFrame.getManualSetField(AppState.stackShotFrame).setEditable(editable);
		StackShotFrame.getManualShotsField(AppState.stackShotFrame).setEditable(editable);
		StackShotFrame.getManualRadio(AppState.stackShotFrame).setEnabled(editable);
		StackShotFrame.getCycleRadio(AppState.stackShotFrame).setEnabled(editable);
		if (editable) {
			StackShotFrame.getManualRadio(AppState.stackShotFrame).setSelected(false);
			StackShotFrame.getCycleRadio(AppState.stackShotFrame).setSelected(false);
		}
	}

} // end EditableStateTask
