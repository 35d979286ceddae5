package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ValueApplyListener implements ActionListener { 
	final ShotSettingsDialog dialog;

	ValueApplyListener(ShotSettingsDialog dialog) { this.dialog = dialog; }

	public void actionPerformed(ActionEvent e) {
	// reset each field to its default value and commit it
	ShotSettingsDialog.getShotCountField(dialog).setText(AppState.df.format(AppState.modeB));
	dialog.commitShotCount();
	ShotSettingsDialog.getDelayField(dialog).setText(AppState.df.format(AppState.speedB));
	dialog.commitDelay();
	ShotSettingsDialog.getIntervalField(dialog).setText(AppState.df.format(AppState.accelB));
	dialog.commitInterval();
	ShotSettingsDialog.getSettleField(dialog).setText(AppState.df.format(AppState.scaleB));
	dialog.commitSettle();
	ShotSettingsDialog.getStepField(dialog).setText(AppState.df.format(AppState.offsetB));
	dialog.commitStep();
	ShotSettingsDialog.getFrameCountField(dialog).setText(AppState.df.format(AppState.directionB));
	dialog.commitFrameCount();
	ShotSettingsDialog.getStepSizeField(dialog).setText(AppState.df.format(AppState.roughStepB));
	dialog.commitStepSize();
	ShotSettingsDialog.getBracketStepField(dialog).setText(AppState.df.format(AppState.fineStepB));
	dialog.commitBracketStep();
	
}}
