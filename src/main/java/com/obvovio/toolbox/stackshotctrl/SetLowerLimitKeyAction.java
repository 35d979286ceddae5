/*
 * Keyboard form of the lower-limit click: it applies the same two checks, then calls
 * setLowerLimit(1, currentPosition()), so key and mouse give the same result.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SetLowerLimitKeyAction extends AbstractAction {
    final MainFrame owner;

    SetLowerLimitKeyAction(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (AppState.controller != null && !AppState.controller.handleCommand(0))  owner.setLowerLimit(1, AppState.controller.currentPosition());
    }
}
