package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Leaving the second value field commits it, the same as pressing Enter does.
 */
class UsbRailSecondValueFocusListener extends FocusAdapter {
	final UsbRailController owner;

	UsbRailSecondValueFocusListener(UsbRailController owner) {
		this.owner = owner;
	}
	/**
	 * Invoked when a component loses the keyboard focus.
	 */
	public void focusLost(final FocusEvent fe) {
		owner.commitSecondValueField();
	}
}
