package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Restores the defaults of a UsbRailController, shows them in its fields
 * and check boxes and passes them on through its apply methods.
 */
class UsbRailDefaultsListener implements ActionListener {
	final UsbRailController owner;

	UsbRailDefaultsListener(UsbRailController owner) {
		this.owner = owner;
	}

	/**
	 * Unlike a field commit, every setting is sent whether it changed or not, and the name and the
	 * saved snapshot are left alone, so closing the window afterwards still restores the values
	 * from before the dialog opened.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		boolean verbose = StageController.verbose;

		// Copy the defaults into the current values.
		UsbRailController.setFirstValue(owner, UsbRailController.defaultFirstValue(owner));
		UsbRailController.setSecondValue(owner, UsbRailController.defaultSecondValue(owner));
		UsbRailController.setThirdValue(owner, UsbRailController.defaultThirdValue(owner));
		UsbRailController.setFourthValue(owner, UsbRailController.defaultFourthValue(owner));
		UsbRailController.setFifthValue(owner, UsbRailController.defaultFifthValue(owner));
		UsbRailController.setSixthValue(owner, UsbRailController.defaultSixthValue(owner));
		UsbRailController.setCycleCount(owner, UsbRailController.defaultCycleCount(owner));
		UsbRailController.setOptionEnabled(owner, UsbRailController.defaultOptionEnabled(owner));

		// Render formatted values into the fields.
		owner.firstValueField.setText(AppState.df.format(UsbRailController.firstValue(owner)));
		owner.secondValueField.setText(AppState.df.format(UsbRailController.secondValue(owner)));
		owner.thirdValueField.setText(AppState.df.format(UsbRailController.thirdValue(owner)));
		owner.fourthValueField.setText(AppState.df.format(UsbRailController.fourthValue(owner)));
		owner.fifthValueField.setText(AppState.df.format(UsbRailController.fifthValue(owner)));
		owner.sixthValueField.setText(AppState.df.format(UsbRailController.sixthValue(owner)));

		// The cycle check box is selected only if the cycle count is 10.
		if (UsbRailController.cycleCount(owner) == 10) {
			owner.cycleCheckBox.setSelected(true);
			if (verbose)
				owner.cycleCheckBox.setSelected(false);
		} else {
			owner.cycleCheckBox.setSelected(false);
		}

		if (UsbRailController.optionEnabled(owner)) {
			owner.optionCheckBox.setSelected(true);
			if (verbose)
				owner.optionCheckBox.setSelected(false);
		} else {
			owner.optionCheckBox.setSelected(false);
		}

		// Sent as settings 6, 5, 4, 3, then the cycle count, then 1 and 2; a refused send does not
		// stop the rest.
		owner.applySixthValue(UsbRailController.sixthValue(owner));
		owner.applyFifthValue(UsbRailController.fifthValue(owner));
		owner.applyFourthValue(UsbRailController.fourthValue(owner));

		// With the option enabled, 10 is applied instead of the third value.
		if (UsbRailController.optionEnabled(owner)) {
			owner.applyThirdValue(10);
			if (verbose) {
				owner.applyThirdValue(UsbRailController.thirdValue(owner));
			}
		} else {
			owner.applyThirdValue(UsbRailController.thirdValue(owner));
		}

		owner.applyCycleCount(UsbRailController.cycleCount(owner));

		owner.applyFirstValue(UsbRailController.firstValue(owner));
		owner.applySecondValue(UsbRailController.secondValue(owner));

	}

} // end UsbRailDefaultsListener
