package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Restores the saved values of a FocusHandler, shows them in its fields
 * and check boxes and passes them on through its apply methods.
 */
class RefreshDisplayListener implements ActionListener {
	final FocusHandler owner;

	RefreshDisplayListener(FocusHandler owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		boolean verbose = StageController.verbose;

		// Copy the saved values back into the current values.
		FocusHandler.setFirstValue(owner, FocusHandler.savedFirstValue(owner));
		FocusHandler.setSecondValue(owner, FocusHandler.savedSecondValue(owner));
		FocusHandler.setThirdValue(owner, FocusHandler.savedThirdValue(owner));
		FocusHandler.setFourthValue(owner, FocusHandler.savedFourthValue(owner));
		FocusHandler.setFifthValue(owner, FocusHandler.savedFifthValue(owner));
		FocusHandler.setSixthValue(owner, FocusHandler.savedSixthValue(owner));
		FocusHandler.setCycleCount(owner, FocusHandler.savedCycleCount(owner));
		FocusHandler.setOptionEnabled(owner, FocusHandler.savedOptionEnabled(owner));

		// Render formatted values into the fields.
		owner.firstValueField.setText(AppState.df.format(FocusHandler.firstValue(owner)));
		owner.secondValueField.setText(AppState.df.format(FocusHandler.secondValue(owner)));
		owner.thirdValueField.setText(AppState.df.format(FocusHandler.thirdValue(owner)));
		owner.fourthValueField.setText(AppState.df.format(FocusHandler.fourthValue(owner)));
		owner.fifthValueField.setText(AppState.df.format(FocusHandler.fifthValue(owner)));
		owner.sixthValueField.setText(AppState.df.format(FocusHandler.sixthValue(owner)));

		// The cycle check box is selected only if the cycle count is 10.
		if (FocusHandler.cycleCount(owner) == 10) {
			owner.cycleCheckBox.setSelected(true);
			if (verbose)
				owner.cycleCheckBox.setSelected(false);
		} else {
			owner.cycleCheckBox.setSelected(false);
		}

		if (FocusHandler.optionEnabled(owner)) {
			owner.optionCheckBox.setSelected(true);
			if (verbose)
				owner.optionCheckBox.setSelected(false);
		} else {
			owner.optionCheckBox.setSelected(false);
		}

		owner.applySixthValue(FocusHandler.sixthValue(owner));
		owner.applyFifthValue(FocusHandler.fifthValue(owner));
		owner.applyFourthValue(FocusHandler.fourthValue(owner));

		// With the option enabled, 10 is applied instead of the third value.
		if (FocusHandler.optionEnabled(owner)) {
			owner.applyThirdValue(10);
			if (verbose) {
				owner.applyThirdValue(FocusHandler.thirdValue(owner));
			}
		} else {
			owner.applyThirdValue(FocusHandler.thirdValue(owner));
		}

		owner.applyCycleCount(FocusHandler.cycleCount(owner));

		owner.applyFirstValue(FocusHandler.firstValue(owner));
		owner.applySecondValue(FocusHandler.secondValue(owner));

	}

} // end RefreshDisplayListener
