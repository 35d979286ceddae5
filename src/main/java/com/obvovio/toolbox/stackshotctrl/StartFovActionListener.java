/*
 * Pressing Enter in the start field-of-view field commits the value through
 * StackShotFrame.commitStartFov, with no rail check made here.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartFovActionListener implements ActionListener {
    final StackShotFrame owner;

    StartFovActionListener(StackShotFrame owner){
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.commitStartFov();
    }
}
