package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusStopListener extends FocusAdapter {
	final FocusHandler panel;

	FocusStopListener(FocusHandler panel) {
		this.panel = panel;
	}
	/**
	 * Invoked when a component loses the keyboard focus.
	 */
	public void focusLost(final FocusEvent fe) {
		panel.secondValueFocusLost();
	}
}
