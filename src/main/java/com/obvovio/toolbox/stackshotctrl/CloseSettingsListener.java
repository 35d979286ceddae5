package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CloseSettingsListener extends WindowAdapter {
	final ShotSettingsDialog panel;

	CloseSettingsListener(final ShotSettingsDialog panel) {
		this.panel = panel;
	}

	/**
	 * Invoked when a window is in the process of being
	 * closed. The close operation can be overridden at
	 * this point.
	 */
	public void windowClosing(final WindowEvent e) {
		AppState.shotsPerStep = panel.openingShotCount;
		AppState.shotPause = panel.openingDelay;
		AppState.shutterPulse = panel.openingPulse;
		AppState.settleTime = panel.openingSettle;
		AppState.runPause = panel.openingRunPause;
		AppState.runCount = panel.openingRunCount;
		AppState.cocFactor = panel.openingCocFactor;
		AppState.dofFactor = panel.openingDofFactor;
		ShotSettingsDialog.getShotCountField(panel).setText(AppState.df.format(AppState.shotsPerStep));
		ShotSettingsDialog.getDelayField(panel).setText(AppState.df.format(AppState.shotPause));
		ShotSettingsDialog.getPulseField(panel).setText(AppState.df.format(AppState.shutterPulse));
		ShotSettingsDialog.getSettleField(panel).setText(AppState.df.format(AppState.settleTime));
		ShotSettingsDialog.getRunPauseField(panel).setText(AppState.df.format(AppState.runPause));
		ShotSettingsDialog.getRunCountField(panel).setText(AppState.df.format(AppState.runCount));
		ShotSettingsDialog.getCocFactorField(panel).setText(AppState.df.format(AppState.cocFactor));
		ShotSettingsDialog.getDofFactorField(panel).setText(AppState.df.format(AppState.dofFactor));
		panel.dispose();
	}

}
