/*
 * Key counterpart of SetRangeEndClickAdapter, with the same checks and the same order:
 * setRangeEnd(1, currentPosition()) first, then revalidateInputs(1).
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SetRangeEndKeyAction extends AbstractAction {
    final MainFrame owner;

    SetRangeEndKeyAction(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (AppState.controller != null && !AppState.controller.handleCommand(0)){
            owner.setRangeEnd(1, AppState.controller.currentPosition());
            owner.revalidateInputs(1);
        }
    }
}
