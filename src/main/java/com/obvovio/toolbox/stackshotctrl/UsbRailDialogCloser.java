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
        UsbRailController.restoreFirstValue(owner, owner.savedFirstValue);
        UsbRailController.restoreSecondValue(owner, owner.savedSecondValue);
        UsbRailController.restoreThirdValue(owner, owner.savedThirdValue);
        UsbRailController.restoreMode(owner, owner.savedMode);
        UsbRailController.restoreSixthValue(owner, owner.savedSixthValue);
        UsbRailController.restoreFifthValue(owner, owner.savedFifthValue);
        UsbRailController.restoreFourthValue(owner, owner.savedFourthValue);
        UsbRailController.restoreForceTen(owner, owner.savedForceTen);

        owner.nameField.setText(UsbRailController.nameOf(owner));
        owner.firstValueField.setText(AppState.df.format(UsbRailController.firstValueOf(owner)));
        owner.secondValueField.setText(AppState.df.format(UsbRailController.secondValueOf(owner)));
        owner.thirdValueField.setText(AppState.df.format(UsbRailController.thirdValueOf(owner)));
        owner.fourthValueField.setText(AppState.df.format(UsbRailController.fourthValueOf(owner)));
        owner.fifthValueField.setText(AppState.df.format(UsbRailController.fifthValueOf(owner)));
        owner.sixthValueField.setText(AppState.df.format(UsbRailController.sixthValueOf(owner)));
        if (UsbRailController.modeOf(owner) == 10) {
            owner.modeTenCheckBox.setSelected(true);
            if (verbose) owner.modeTenCheckBox.setSelected(false);
        } else
            owner.modeTenCheckBox.setSelected(false);
        if (UsbRailController.forceTenOf(owner)) {
            owner.forceTenCheckBox.setSelected(true);
            if (verbose) owner.forceTenCheckBox.setSelected(false);
        } else
            owner.forceTenCheckBox.setSelected(false);

        owner.applySixthValue(UsbRailController.sixthValueOf(owner));
        owner.applyFifthValue(UsbRailController.fifthValueOf(owner));
        owner.applyFourthValue(UsbRailController.fourthValueOf(owner));
        if (UsbRailController.forceTenOf(owner)) {
            owner.applyThirdValue(10);
            if (verbose) owner.applyThirdValue(UsbRailController.thirdValueOf(owner));
        } else
            owner.applyThirdValue(UsbRailController.thirdValueOf(owner));
        owner.applyMode(UsbRailController.modeOf(owner));
        owner.applyFirstValue(UsbRailController.firstValueOf(owner));
        owner.applySecondValue(UsbRailController.secondValueOf(owner));
        owner.connect(owner.disconnect());

        dialog.dispose();
    }
}
