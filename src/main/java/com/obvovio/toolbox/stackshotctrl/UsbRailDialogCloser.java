/*
 * Undoes the edits made in the USB rail settings dialog when its window is closed. Each saved
 * value is written back into the controller, and the fields and check boxes are refreshed from the
 * restored values. The numeric values are then re-applied to the rail through the controller's
 * apply methods, and the rail is reconnected before the dialog is disposed. The saved values come
 * from fields of the owner, so they must be filled before the dialog is shown.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

class UsbRailDialogCloser extends WindowAdapter {
    final UsbRailController owner;
    private final JDialog dialog;

    UsbRailDialogCloser(UsbRailController owner, JDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        boolean verbose = StageController.verbose;
        UsbRailController.restoreName(owner, owner.savedName);
        UsbRailController.setFirstValue(owner, owner.savedFirstValue);
        UsbRailController.setSecondValue(owner, owner.savedSecondValue);
        UsbRailController.setThirdValue(owner, owner.savedThirdValue);
        UsbRailController.setCycleCount(owner, owner.savedCycleCount);
        UsbRailController.setSixthValue(owner, owner.savedSixthValue);
        UsbRailController.setFifthValue(owner, owner.savedFifthValue);
        UsbRailController.setFourthValue(owner, owner.savedFourthValue);
        UsbRailController.setOptionEnabled(owner, owner.savedOptionEnabled);

        owner.nameField.setText(UsbRailController.nameOf(owner));
        owner.firstValueField.setText(AppState.df.format(UsbRailController.firstValue(owner)));
        owner.secondValueField.setText(AppState.df.format(UsbRailController.secondValue(owner)));
        owner.thirdValueField.setText(AppState.df.format(UsbRailController.thirdValue(owner)));
        owner.fourthValueField.setText(AppState.df.format(UsbRailController.fourthValue(owner)));
        owner.fifthValueField.setText(AppState.df.format(UsbRailController.fifthValue(owner)));
        owner.sixthValueField.setText(AppState.df.format(UsbRailController.sixthValue(owner)));
        // Only a cycle count of exactly 10 can leave the cycle box checked; a count such as 5 or
        // 20 clears it.
        if (UsbRailController.cycleCount(owner) == 10) {
            owner.cycleCheckBox.setSelected(true);
            if (verbose) owner.cycleCheckBox.setSelected(false);
        } else
            owner.cycleCheckBox.setSelected(false);
        if (UsbRailController.optionEnabled(owner)) {
            owner.optionCheckBox.setSelected(true);
            if (verbose) owner.optionCheckBox.setSelected(false);
        } else
            owner.optionCheckBox.setSelected(false);

        owner.applySixthValue(UsbRailController.sixthValue(owner));
        owner.applyFifthValue(UsbRailController.fifthValue(owner));
        owner.applyFourthValue(UsbRailController.fourthValue(owner));
        // With the option enabled the rail is first given a third value of 10, the same value
        // UsbRailOptionCheckBoxListener applies when its box is checked.
        if (UsbRailController.optionEnabled(owner)) {
            owner.applyThirdValue(10);
            if (verbose) owner.applyThirdValue(UsbRailController.thirdValue(owner));
        } else
            owner.applyThirdValue(UsbRailController.thirdValue(owner));
        owner.applyCycleCount(UsbRailController.cycleCount(owner));
        owner.applyFirstValue(UsbRailController.firstValue(owner));
        owner.applySecondValue(UsbRailController.secondValue(owner));
        // disconnect() returns the settings row and connect() takes it as its arguments, so the
        // rail reopens with the restored settings.
        owner.connect(owner.disconnect());

        dialog.dispose();
    }
}
