package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SettingsFocusLostListener2 extends FocusAdapter {
    final FocusHandler owner;

    SettingsFocusLostListener2(FocusHandler owner) {
        this.owner = owner;
    }

    @Override
    public void focusLost(FocusEvent e) {
        owner.fourthValueFocusLost();
    }
}
