/*
 * On an action, it passes the result of the controller's disconnect straight into connect, then
 * disposes the dialog it was given.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

class VirtualRailOkListener implements ActionListener {
    final VirtualRailController owner;
    private final JDialog dialog;

    VirtualRailOkListener(VirtualRailController owner, JDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // disconnect is evaluated first, so its return value is ready before connect runs.
        owner.connect(owner.disconnect());
        dialog.dispose();
    }
}
