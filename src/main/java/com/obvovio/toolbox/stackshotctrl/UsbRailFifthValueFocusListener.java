/*
 * Calls the rail controller's commitFifthValueField whenever the watched component loses focus,
 * whatever caused the focus change.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class UsbRailFifthValueFocusListener extends FocusAdapter {
    final UsbRailController owner;

    UsbRailFifthValueFocusListener(UsbRailController owner) {
        this.owner = owner;
    }

    @Override
    public void focusLost(FocusEvent e) {
        owner.commitFifthValueField();
    }
}
