package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SettingsFocusLostListener extends FocusAdapter {
    final FocusHandler owner;

    SettingsFocusLostListener(FocusHandler owner) {
        this.owner = owner;
    }

    @Override
    public void focusLost(FocusEvent e) {
        owner.thirdValueFocusLost();
    }
}
