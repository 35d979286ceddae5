/*
 * Calls the rail controller's commitThirdValueField whenever the watched component loses focus,
 * whatever caused the focus change.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class UsbRailThirdValueFocusListener extends FocusAdapter {
    final UsbRailController owner;

    UsbRailThirdValueFocusListener(UsbRailController owner) {
        this.owner = owner;
    }

    @Override
    public void focusLost(FocusEvent e) {
        owner.commitThirdValueField();
    }
}
