/*
 * When the settings window closes, writes the name, speed and ramp saved by showSettingsDialog
 * back into the controller, shows them in the fields, reconnects and disposes the dialog.
 */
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
        VirtualRailController.restoreSpeed(owner.savedSpeed);
        VirtualRailController.restoreRamp(owner.savedRamp);
        owner.nameField.setText(VirtualRailController.nameOf(owner));
        owner.speedField.setText(AppState.df.format(owner.getSpeed()));
        owner.rampField.setText(AppState.df.format(owner.getRampTime()));
        // The row from disconnect() now holds the restored speed and ramp, so connect() restarts
        // the rail with them.
        owner.connect(owner.disconnect());

        dialog.dispose();
    }
}
