/*
 * Forwards each action event it receives to the settings dialog's commitShotPause and ignores the
 * event's contents.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShotPauseActionListener implements ActionListener {
    final ShotSettingsDialog owner;

    ShotPauseActionListener(ShotSettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.commitShotPause();
    }
}
