package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShotCountActionListener implements ActionListener {
    final ShotSettingsDialog owner;

    ShotCountActionListener(ShotSettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.commitShotCount();
    }
}
