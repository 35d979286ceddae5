package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Commits on leaving the field, so a typed settle time applies without Enter.
 */
class SettleTimeFocusListener extends FocusAdapter {
	final ShotSettingsDialog owner;

	SettleTimeFocusListener(ShotSettingsDialog owner) {
		this.owner = owner;
	}
	/**
	 * Invoked when a component loses the keyboard focus.
	 */
	public void focusLost(final FocusEvent evt) {
		owner.commitSettleTime();
	}
}
