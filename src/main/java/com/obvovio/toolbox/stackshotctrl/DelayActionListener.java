package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DelayActionListener implements ActionListener {
    final ShotSettingsDialog owner;

    DelayActionListener(ShotSettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.commitDelay();
    }
}
