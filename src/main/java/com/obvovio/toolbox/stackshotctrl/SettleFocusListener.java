package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SettleFocusListener extends FocusAdapter {
	final ShotSettingsDialog panel;

	SettleFocusListener(ShotSettingsDialog panel) {
		this.panel = panel;
	}
	/**
	 * Invoked when a component loses the keyboard focus.
	 */
	public void focusLost(final FocusEvent evt) {
		panel.commitSettle();
	}
}
