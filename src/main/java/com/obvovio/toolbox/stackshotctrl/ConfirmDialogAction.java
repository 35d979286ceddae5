package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

class ConfirmDialogAction implements ActionListener {
    final CommandHandler owner;
    private final JDialog dialog;

    ConfirmDialogAction(CommandHandler owner, JDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.connect(owner.disconnect());
        dialog.dispose();
    }
}
