/*
 * When the position field loses focus, applies its typed value through goToTypedPosition(1), so
 * leaving the field acts like Enter; this is skipped without a controller.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class PositionFieldFocusListener extends FocusAdapter {
    final MainFrame owner;

    PositionFieldFocusListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (AppState.controller == null) return;
        owner.goToTypedPosition(1);
    }
}
