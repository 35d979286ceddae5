package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

class SettingsDialogCloser extends WindowAdapter {
    final FocusHandler owner;
    private final JDialog dialog;

    SettingsDialogCloser(FocusHandler owner, JDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        boolean verbose = StageController.verbose;
        FocusHandler.restoreName(owner, owner.savedName);
        FocusHandler.restoreFirstValue(owner, owner.savedFirstValue);
        FocusHandler.restoreSecondValue(owner, owner.savedSecondValue);
        FocusHandler.restoreThirdValue(owner, owner.savedThirdValue);
        FocusHandler.restoreMode(owner, owner.savedMode);
        FocusHandler.restoreSixthValue(owner, owner.savedSixthValue);
        FocusHandler.restoreFifthValue(owner, owner.savedFifthValue);
        FocusHandler.restoreFourthValue(owner, owner.savedFourthValue);
        FocusHandler.restoreForceTen(owner, owner.savedForceTen);

        owner.nameField.setText(FocusHandler.nameOf(owner));
        owner.firstValueField.setText(AppState.df.format(FocusHandler.firstValueOf(owner)));
        owner.secondValueField.setText(AppState.df.format(FocusHandler.secondValueOf(owner)));
        owner.thirdValueField.setText(AppState.df.format(FocusHandler.thirdValueOf(owner)));
        owner.fourthValueField.setText(AppState.df.format(FocusHandler.fourthValueOf(owner)));
        owner.fifthValueField.setText(AppState.df.format(FocusHandler.fifthValueOf(owner)));
        owner.sixthValueField.setText(AppState.df.format(FocusHandler.sixthValueOf(owner)));
        if (FocusHandler.modeOf(owner) == 10) {
            owner.modeTenCheckBox.setSelected(true);
            if (verbose) owner.modeTenCheckBox.setSelected(false);
        } else
            owner.modeTenCheckBox.setSelected(false);
        if (FocusHandler.forceTenOf(owner)) {
            owner.forceTenCheckBox.setSelected(true);
            if (verbose) owner.forceTenCheckBox.setSelected(false);
        } else
            owner.forceTenCheckBox.setSelected(false);

        owner.applySixthValue(FocusHandler.sixthValueOf(owner));
        owner.applyFifthValue(FocusHandler.fifthValueOf(owner));
        owner.applyFourthValue(FocusHandler.fourthValueOf(owner));
        if (FocusHandler.forceTenOf(owner)) {
            owner.applyThirdValue(10);
            if (verbose) owner.applyThirdValue(FocusHandler.thirdValueOf(owner));
        } else
            owner.applyThirdValue(FocusHandler.thirdValueOf(owner));
        owner.applyMode(FocusHandler.modeOf(owner));
        owner.applyFirstValue(FocusHandler.firstValueOf(owner));
        owner.applySecondValue(FocusHandler.secondValueOf(owner));
        owner.connect(owner.disconnect());

        dialog.dispose();
    }
}
