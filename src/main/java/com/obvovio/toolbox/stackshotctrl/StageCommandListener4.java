package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StageCommandListener4 implements ActionListener {
	final ShotSettingsDialog stageFields;

	StageCommandListener4(final ShotSettingsDialog stageFields) {
		this.stageFields = stageFields;
	}

	public void actionPerformed(final ActionEvent evt) {
		stageFields.commitBracketStep();
	}
}
