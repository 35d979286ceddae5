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
		AppState.modeA = panel.shotCount;
		AppState.speedA = panel.delaySeconds;
		AppState.accelA = panel.settleSeconds;
		AppState.scaleA = panel.intervalSeconds;
		AppState.offsetA = panel.stepSizeMm;
		AppState.directionA = panel.frameCount;
		AppState.roughStepA = panel.stepSize;
		AppState.fineStepA = panel.bracketStep;
		ShotSettingsDialog.getShotCountField(panel).setText(AppState.df.format(AppState.modeA));
		ShotSettingsDialog.getDelayField(panel).setText(AppState.df.format(AppState.speedA));
		ShotSettingsDialog.getIntervalField(panel).setText(AppState.df.format(AppState.accelA));
		ShotSettingsDialog.getSettleField(panel).setText(AppState.df.format(AppState.scaleA));
		ShotSettingsDialog.getStepField(panel).setText(AppState.df.format(AppState.offsetA));
		ShotSettingsDialog.getFrameCountField(panel).setText(AppState.df.format(AppState.directionA));
		ShotSettingsDialog.getStepSizeField(panel).setText(AppState.df.format(AppState.roughStepA));
		ShotSettingsDialog.getBracketStepField(panel).setText(AppState.df.format(AppState.fineStepA));
		panel.dispose();
	}

}
