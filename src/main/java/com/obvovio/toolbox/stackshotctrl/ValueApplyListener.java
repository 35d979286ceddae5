package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ValueApplyListener implements ActionListener { 
	final ShotSettingsDialog dialog;

	ValueApplyListener(ShotSettingsDialog dialog) { this.dialog = dialog; }

	public void actionPerformed(ActionEvent arg0) {
	// reset each field to its default value and commit it
	ShotSettingsDialog.getShotCountField(dialog).setText(Globals.numberFormat.format(Globals.defaultShotCount));
	dialog.commitShotCount();
	ShotSettingsDialog.getDelayField(dialog).setText(Globals.numberFormat.format(Globals.defaultDelay));
	dialog.commitDelay();
	ShotSettingsDialog.getIntervalField(dialog).setText(Globals.numberFormat.format(Globals.defaultInterval));
	dialog.commitInterval();
	ShotSettingsDialog.getSettleField(dialog).setText(Globals.numberFormat.format(Globals.defaultSettle));
	dialog.commitSettle();
	ShotSettingsDialog.getStepField(dialog).setText(Globals.numberFormat.format(Globals.defaultStep));
	dialog.commitStep();
	ShotSettingsDialog.getFrameCountField(dialog).setText(Globals.numberFormat.format(Globals.defaultFrameCount));
	dialog.commitFrameCount();
	ShotSettingsDialog.getStepSizeField(dialog).setText(Globals.numberFormat.format(Globals.defaultStepSize));
	dialog.commitStepSize();
	ShotSettingsDialog.getBracketStepField(dialog).setText(Globals.numberFormat.format(Globals.defaultBracketStep));
	dialog.commitBracketStep();
	
}}
