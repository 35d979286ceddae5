/*
 * Resets the virtual rail's speed and ramp time by writing their defaults into the dialog fields
 * and committing each field, so the defaults pass through the same parse and clamp as typed text;
 * the name is left as it is.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VirtualRailDefaultsListener implements ActionListener {
    final VirtualRailController owner;

    VirtualRailDefaultsListener(VirtualRailController owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.speedField.setText(AppState.df.format(VirtualRailController.defaultSpeed()));
        owner.commitSpeedField();
        owner.rampField.setText(AppState.df.format(VirtualRailController.defaultRamp()));
        owner.commitRampField();
    }
}
