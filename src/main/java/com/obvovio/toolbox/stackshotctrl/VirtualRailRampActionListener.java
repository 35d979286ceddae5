/*
 * Forwards each action event it receives to the virtual rail controller's commitRampField and
 * ignores the event's contents.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VirtualRailRampActionListener implements ActionListener {
    final VirtualRailController owner;

    VirtualRailRampActionListener(VirtualRailController owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.commitRampField();
    }
}
