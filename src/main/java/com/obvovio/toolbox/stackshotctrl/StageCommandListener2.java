package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StageCommandListener2 implements ActionListener {
	final ShotSettingsDialog stageFields;

	StageCommandListener2(final ShotSettingsDialog stageFields) {
		this.stageFields = stageFields;
	}

	public void actionPerformed(final ActionEvent evt) {
		stageFields.commitFrameCount();
	}
}
