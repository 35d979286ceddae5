package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Commits on leaving the field, so a typed pulse applies without Enter.
 */
class ShutterPulseFocusListener extends FocusAdapter {
	final ShotSettingsDialog owner;

	ShutterPulseFocusListener(ShotSettingsDialog owner) {
		this.owner = owner;
	}

	/**
	 * Invoked when a component loses the keyboard focus.
	 */
	public void focusLost(FocusEvent fe) {
		owner.commitShutterPulse();
	}
}
