package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class StartShootAction extends AbstractAction {
    final MainFrame owner;

    StartShootAction(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (AppState.controller != null && !AppState.controller.handleCommand(0))  owner.setLowerLimit(1, AppState.controller.currentPosition());
    }
}
