/*
 * Resets all eight shot and calculator settings of a ShotSettingsDialog to their AppState defaults
 * when its action fires. For each setting it writes the default, formatted with AppState.df, into
 * the dialog's text field and then calls the matching commit method. The text must be set first,
 * because each commit reads only the field, clamps negatives to zero and stores the result in
 * AppState.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RestoreDefaultsListener implements ActionListener { 
	/**
	 * Dialog whose fields are reset; they are reached through its static package-level accessors
	 * because the fields themselves are private.
	 */
	final ShotSettingsDialog dialog;

	RestoreDefaultsListener(ShotSettingsDialog dialog) { this.dialog = dialog; }

	public void actionPerformed(ActionEvent e) {
	// reset each field to its default value and commit it
	ShotSettingsDialog.getShotsPerStepField(dialog).setText(AppState.df.format(AppState.defaultShotsPerStep));
	dialog.commitShotsPerStep();
	ShotSettingsDialog.getShotPauseField(dialog).setText(AppState.df.format(AppState.defaultShotPause));
	dialog.commitShotPause();
	ShotSettingsDialog.getShutterPulseField(dialog).setText(AppState.df.format(AppState.defaultShutterPulse));
	dialog.commitShutterPulse();
	ShotSettingsDialog.getSettleTimeField(dialog).setText(AppState.df.format(AppState.defaultSettleTime));
	dialog.commitSettleTime();
	ShotSettingsDialog.getRunPauseField(dialog).setText(AppState.df.format(AppState.defaultRunPause));
	dialog.commitRunPause();
	ShotSettingsDialog.getRunCountField(dialog).setText(AppState.df.format(AppState.defaultRunCount));
	dialog.commitRunCount();
	ShotSettingsDialog.getCocFactorField(dialog).setText(AppState.df.format(AppState.defaultCocFactor));
	dialog.commitCocFactor();
	ShotSettingsDialog.getDofFactorField(dialog).setText(AppState.df.format(AppState.defaultDofFactor));
	dialog.commitDofFactor();
	
}}
