package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class PulseFocusListener extends FocusAdapter {
	final ShotSettingsDialog panel;

	PulseFocusListener(ShotSettingsDialog panel) {
		this.panel = panel;
	}

	/**
	 * Invoked when a component loses the keyboard focus.
	 */
	public void focusLost(FocusEvent fe) {
		panel.commitPulse();
	}
}
