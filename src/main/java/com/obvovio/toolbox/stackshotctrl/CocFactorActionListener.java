/*
 * Passes every action event it receives to commitCocFactor on the settings dialog given at
 * construction, and keeps no other state.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CocFactorActionListener implements ActionListener {
	final ShotSettingsDialog settingsDialog;

	CocFactorActionListener(final ShotSettingsDialog settingsDialog) {
		this.settingsDialog = settingsDialog;
	}

	public void actionPerformed(final ActionEvent evt) {
		settingsDialog.commitCocFactor();
	}
}
