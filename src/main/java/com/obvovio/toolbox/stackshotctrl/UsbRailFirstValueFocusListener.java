package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class UsbRailFirstValueFocusListener extends FocusAdapter {
	final UsbRailController panel;

	UsbRailFirstValueFocusListener(UsbRailController panel) {
		this.panel = panel;
	}
	/**
	 * Invoked when a component loses the keyboard focus.
	 */
	public void focusLost(final FocusEvent fe) {
		panel.firstValueFocusLost();
	}
}
