package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ShootFocusLostListener extends FocusAdapter {
    final MainFrame owner;

    ShootFocusLostListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (AppState.controller == null) return;
        owner.goToTypedPosition(1);
    }
}
