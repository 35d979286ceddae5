package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogCommitAction implements ActionListener {
    final ShotSettingsDialog owner;

    DialogCommitAction(ShotSettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.commitDelay();
    }
}
