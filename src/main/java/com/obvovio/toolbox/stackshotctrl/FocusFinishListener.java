package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusFinishListener extends FocusAdapter {
	final ShotSettingsDialog panel;

	FocusFinishListener(ShotSettingsDialog panel) {
		this.panel = panel;
	}

	/**
	 * Invoked when a component loses the keyboard focus.
	 */
	public void focusLost(FocusEvent fe) {
		panel.commitPulse();
	}
}
