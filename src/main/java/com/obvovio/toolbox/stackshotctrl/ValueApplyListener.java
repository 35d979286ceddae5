package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ValueApplyListener implements ActionListener { 
	final ShotSettingsDialog dialog;

	ValueApplyListener(ShotSettingsDialog dialog) { this.dialog = dialog; }

	public void actionPerformed(ActionEvent e) {
	// reset each field to its default value and commit it
	ShotSettingsDialog.getShotCountField(dialog).setText(AppState.df.format(AppState.defaultShotsPerStep));
	dialog.commitShotCount();
	ShotSettingsDialog.getDelayField(dialog).setText(AppState.df.format(AppState.defaultShotPause));
	dialog.commitDelay();
	ShotSettingsDialog.getIntervalField(dialog).setText(AppState.df.format(AppState.defaultShutterPulse));
	dialog.commitInterval();
	ShotSettingsDialog.getSettleField(dialog).setText(AppState.df.format(AppState.defaultSettleTime));
	dialog.commitSettle();
	ShotSettingsDialog.getStepField(dialog).setText(AppState.df.format(AppState.defaultRunPause));
	dialog.commitStep();
	ShotSettingsDialog.getFrameCountField(dialog).setText(AppState.df.format(AppState.defaultRunCount));
	dialog.commitFrameCount();
	ShotSettingsDialog.getStepSizeField(dialog).setText(AppState.df.format(AppState.defaultCocFactor));
	dialog.commitStepSize();
	ShotSettingsDialog.getBracketStepField(dialog).setText(AppState.df.format(AppState.defaultDofFactor));
	dialog.commitBracketStep();
	
}}
