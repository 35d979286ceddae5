package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SettingsFocusLostRefresher extends FocusAdapter {
    final FocusHandler owner;

    SettingsFocusLostRefresher(FocusHandler owner) {
        this.owner = owner;
    }

    @Override
    public void focusLost(FocusEvent e) {
        owner.fifthValueFocusLost();
    }
}
