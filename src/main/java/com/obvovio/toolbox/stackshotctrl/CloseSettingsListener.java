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
		AppState.shotsPerStep = panel.shotCount;
		AppState.shotPause = panel.delaySeconds;
		AppState.shutterPulse = panel.settleSeconds;
		AppState.settleTime = panel.intervalSeconds;
		AppState.runPause = panel.stepSizeMm;
		AppState.runCount = panel.frameCount;
		AppState.cocFactor = panel.stepSize;
		AppState.dofFactor = panel.bracketStep;
		ShotSettingsDialog.getShotCountField(panel).setText(AppState.df.format(AppState.shotsPerStep));
		ShotSettingsDialog.getDelayField(panel).setText(AppState.df.format(AppState.shotPause));
		ShotSettingsDialog.getIntervalField(panel).setText(AppState.df.format(AppState.shutterPulse));
		ShotSettingsDialog.getSettleField(panel).setText(AppState.df.format(AppState.settleTime));
		ShotSettingsDialog.getStepField(panel).setText(AppState.df.format(AppState.runPause));
		ShotSettingsDialog.getFrameCountField(panel).setText(AppState.df.format(AppState.runCount));
		ShotSettingsDialog.getStepSizeField(panel).setText(AppState.df.format(AppState.cocFactor));
		ShotSettingsDialog.getBracketStepField(panel).setText(AppState.df.format(AppState.dofFactor));
		panel.dispose();
	}

}
