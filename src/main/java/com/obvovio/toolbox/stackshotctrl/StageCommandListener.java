package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StageCommandListener implements ActionListener {
	final ShotSettingsDialog stageFields;

	StageCommandListener(final ShotSettingsDialog stageFields) {
		this.stageFields = stageFields;
	}

	public void actionPerformed(final ActionEvent evt) {
		stageFields.commitStep();
	}
}
