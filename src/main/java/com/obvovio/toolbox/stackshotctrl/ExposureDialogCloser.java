package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

class ExposureDialogCloser extends WindowAdapter {
    final CommandHandler owner;
    private final JDialog dialog;

    ExposureDialogCloser(CommandHandler owner, JDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        CommandHandler.restoreName(owner, owner.savedName);
        CommandHandler.restoreFirstValue(owner.savedFirstValue);
        CommandHandler.restoreSecondValue(owner.savedSecondValue);
        owner.nameField.setText(CommandHandler.nameOf(owner));
        owner.firstValueField.setText(AppState.df.format(CommandHandler.firstValue()));
        owner.secondValueField.setText(AppState.df.format(CommandHandler.secondValue()));
        owner.connect(owner.disconnect());

        dialog.dispose();
    }
}
