/*
 * Key action that calls moveTo(1, AppState.rangeStart) only if a controller exists and
 * handleCommand(0) returns false.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class GoToRangeStartKeyAction extends AbstractAction {
    GoToRangeStartKeyAction(MainFrame owner) {
        this.owner = owner;
    }
    public void actionPerformed(ActionEvent ev) {
        if (AppState.controller != null && !AppState.controller.handleCommand(0)) owner.moveTo(1, AppState.rangeStart);
    }
    final MainFrame owner;
}
