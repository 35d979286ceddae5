/*
 * Rolls the shot settings back when the settings dialog's window is closed. On windowClosing it
 * copies each of the dialog's opening values back into the matching AppState field. It then
 * refills every text field from AppState and disposes the dialog.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CloseSettingsListener extends WindowAdapter {
	final ShotSettingsDialog owner;

	CloseSettingsListener(final ShotSettingsDialog owner) {
		this.owner = owner;
	}

	/**
	 * Invoked when a window is in the process of being
	 * closed. The close operation can be overridden at
	 * this point.
	 */
	public void windowClosing(final WindowEvent e) {
		// AppState is restored before the fields are touched because the field text below is
		// formatted from AppState. That way each field shows the reverted value rather than any
		// value written to AppState after the dialog captured its opening copies.
		AppState.shotsPerStep = owner.openingShotsPerStep;
		AppState.shotPause = owner.openingShotPause;
		AppState.shutterPulse = owner.openingShutterPulse;
		AppState.settleTime = owner.openingSettleTime;
		AppState.runPause = owner.openingRunPause;
		AppState.runCount = owner.openingRunCount;
		AppState.cocFactor = owner.openingCocFactor;
		AppState.dofFactor = owner.openingDofFactor;
		ShotSettingsDialog.getShotsPerStepField(owner).setText(AppState.df.format(AppState.shotsPerStep));
		ShotSettingsDialog.getShotPauseField(owner).setText(AppState.df.format(AppState.shotPause));
		ShotSettingsDialog.getShutterPulseField(owner).setText(AppState.df.format(AppState.shutterPulse));
		ShotSettingsDialog.getSettleTimeField(owner).setText(AppState.df.format(AppState.settleTime));
		ShotSettingsDialog.getRunPauseField(owner).setText(AppState.df.format(AppState.runPause));
		ShotSettingsDialog.getRunCountField(owner).setText(AppState.df.format(AppState.runCount));
		ShotSettingsDialog.getCocFactorField(owner).setText(AppState.df.format(AppState.cocFactor));
		ShotSettingsDialog.getDofFactorField(owner).setText(AppState.df.format(AppState.dofFactor));
		owner.dispose();
	}

}
