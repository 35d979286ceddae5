package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StageCommandListener implements ActionListener {
	final ShotSettingsDialog settingsDialog;

	StageCommandListener(final ShotSettingsDialog settingsDialog) {
		this.settingsDialog = settingsDialog;
	}

	public void actionPerformed(final ActionEvent evt) {
		settingsDialog.commitRunPause();
	}
}
