package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StageCommandListener2 implements ActionListener {
	final ShotSettingsDialog settingsDialog;

	StageCommandListener2(final ShotSettingsDialog settingsDialog) {
		this.settingsDialog = settingsDialog;
	}

	public void actionPerformed(final ActionEvent evt) {
		settingsDialog.commitRunCount();
	}
}
