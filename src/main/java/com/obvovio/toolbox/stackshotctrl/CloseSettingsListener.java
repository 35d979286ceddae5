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
		AppState.shotCount = panel.shotCount;
		AppState.delaySeconds = panel.delaySeconds;
		AppState.settleSeconds = panel.settleSeconds;
		AppState.intervalSeconds = panel.intervalSeconds;
		AppState.stepSizeMm = panel.stepSizeMm;
		AppState.frameCount = panel.frameCount;
		AppState.stepSize = panel.stepSize;
		AppState.bracketStep = panel.bracketStep;
		ShotSettingsDialog.getShotCountField(panel).setText(AppState.numberFormat.format(AppState.shotCount));
		ShotSettingsDialog.getDelayField(panel).setText(AppState.numberFormat.format(AppState.delaySeconds));
		ShotSettingsDialog.getIntervalField(panel).setText(AppState.numberFormat.format(AppState.settleSeconds));
		ShotSettingsDialog.getSettleField(panel).setText(AppState.numberFormat.format(AppState.intervalSeconds));
		ShotSettingsDialog.getStepField(panel).setText(AppState.numberFormat.format(AppState.stepSizeMm));
		ShotSettingsDialog.getFrameCountField(panel).setText(AppState.numberFormat.format(AppState.frameCount));
		ShotSettingsDialog.getStepSizeField(panel).setText(AppState.numberFormat.format(AppState.stepSize));
		ShotSettingsDialog.getBracketStepField(panel).setText(AppState.numberFormat.format(AppState.bracketStep));
		panel.dispose();
	}

}
