/*
 * Closes the settings dialog that owns it by disposing that dialog whenever an action event
 * arrives.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseDialogAction implements ActionListener {
    final ShotSettingsDialog owner;

    CloseDialogAction(ShotSettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.dispose();
    }
}
