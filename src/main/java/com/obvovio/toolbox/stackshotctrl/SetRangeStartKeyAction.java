/*
 * Key counterpart of SetRangeStartClickAdapter, with the same checks and the same order:
 * setRangeStart(1, currentPosition()) first, then revalidateInputs(1).
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SetRangeStartKeyAction extends AbstractAction {
    final MainFrame owner;

    SetRangeStartKeyAction(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (AppState.controller != null && !AppState.controller.handleCommand(0)){
            owner.setRangeStart(1, AppState.controller.currentPosition());
            owner.revalidateInputs(1);
        }
    }
}
