/*
 * Forwards each action event it receives to the settings dialog's commitShotsPerStep and ignores
 * the event's contents.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShotsPerStepActionListener implements ActionListener {
    final ShotSettingsDialog owner;

    ShotsPerStepActionListener(ShotSettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.commitShotsPerStep();
    }
}
