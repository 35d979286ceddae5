package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

class VirtualRailDialogCloser extends WindowAdapter {
    final VirtualRailController owner;
    private final JDialog dialog;

    VirtualRailDialogCloser(VirtualRailController owner, JDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        VirtualRailController.restoreName(owner, owner.savedName);
        VirtualRailController.restoreFirstValue(owner.savedFirstValue);
        VirtualRailController.restoreSecondValue(owner.savedSecondValue);
        owner.nameField.setText(VirtualRailController.nameOf(owner));
        owner.firstValueField.setText(AppState.df.format(VirtualRailController.firstValue()));
        owner.secondValueField.setText(AppState.df.format(VirtualRailController.secondValue()));
        owner.connect(owner.disconnect());

        dialog.dispose();
    }
}
