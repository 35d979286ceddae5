package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusQuitListener extends FocusAdapter {
	final FocusHandler panel;

	FocusQuitListener(FocusHandler panel) {
		this.panel = panel;
	}
	/**
	 * Invoked when a component loses the keyboard focus.
	 */
	public void focusLost(final FocusEvent fe) {
		panel.firstValueFocusLost();
	}
}
