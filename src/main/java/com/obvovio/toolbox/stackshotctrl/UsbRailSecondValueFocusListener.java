package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class UsbRailSecondValueFocusListener extends FocusAdapter {
	final UsbRailController panel;

	UsbRailSecondValueFocusListener(UsbRailController panel) {
		this.panel = panel;
	}
	/**
	 * Invoked when a component loses the keyboard focus.
	 */
	public void focusLost(final FocusEvent fe) {
		panel.secondValueFocusLost();
	}
}
