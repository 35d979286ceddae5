package com.obvovio.toolbox.stackshotctrl;

class ExposureUpdateTask implements Runnable {
	private double exposure;
	final StackShotFrame panel;

	public ExposureUpdateTask(StackShotFrame panel, double exposure) {
		this.panel = panel;
		this.exposure = exposure;
	}
	public void run() {
		boolean verbose = StageController.verbose;
		StackShotFrame.getShotsField(panel).setText(AppState.df.format(exposure));
		AppState.stepValue =
				(AppState.positionA - (AppState.controller.getOffset())) / (AppState.distanceScale) + (AppState.offsetBase);
		if (AppState.stepValue < 0)
			AppState.stepValue = 0;
		if (Double.isInfinite(AppState.stepValue) || Double.isNaN(AppState.stepValue)) {
			StackShotFrame.getSummaryRatioField(panel).setText("");
			if (verbose)
				StackShotFrame.getSummaryRatioField(panel).setText(AppState.df.format(AppState.stepValue));
		} else {
			StackShotFrame.getSummaryRatioField(panel).setText(AppState.df.format(AppState.stepValue));
		}
		double m =
				(AppState.shotCount / AppState.stepValue);
		if (Double.isInfinite(m) || Double.isNaN(m)) {
			StackShotFrame.getSummaryExposureField(panel).setText("");
			if (verbose)
				StackShotFrame.getSummaryExposureField(panel).setText(AppState.df.format(m));
		} else {
			StackShotFrame.getSummaryExposureField(panel).setText(AppState.df.format(m));
		}
		double fifth =
				(AppState.scaleStep * (1 + AppState.stepValue / AppState.refValue));
		if (Double.isInfinite(AppState.stepValue))
			fifth = AppState.scaleStep;
		if (Double.isNaN(fifth)) {
			StackShotFrame.getFifthValueField(panel).setText("");
			if (verbose)
				StackShotFrame.getFifthValueField(panel).setText(AppState.df.format(fifth));
		} else {
			StackShotFrame.getFifthValueField(panel).setText(AppState.df.format(fifth));
		}
		double S = 2.44 * 550 / 1000 * fifth;
		if (Double.isNaN(S)) {
			StackShotFrame.getLensMaxField(panel).setText("");
			if (verbose)
				StackShotFrame.getLensMaxField(panel).setText(AppState.df.format(S));
		} else {
			StackShotFrame.getLensMaxField(panel).setText(AppState.df.format(S));
		}
		if (S > AppState.factorA) {
			StackShotFrame.getMiddleInputField(panel).setForeground(AppState.valueRed);
			StackShotFrame.getLensMaxField(panel).setForeground(AppState.valueRed);
			if (verbose) {
				StackShotFrame.getMiddleInputField(panel).setForeground(AppState.valueBlack);
				StackShotFrame.getLensMaxField(panel).setForeground(AppState.valueBlack);
			}
		} else {
			StackShotFrame.getMiddleInputField(panel).setForeground(AppState.valueBlack);
			StackShotFrame.getLensMaxField(panel).setForeground(AppState.valueBlack);
		}
		double k =
				(AppState.distanceScale) * (1 + (1 / AppState.stepValue));
		AppState.rateB =
				-(AppState.scaleStep * AppState.factorA * (1 + (AppState.stepValue / AppState.refValue))) /
						((AppState.stepValue * AppState.stepValue + AppState.stepValue * (AppState.scaleStep * AppState.factorA / 1000) / AppState.distanceScale)) / 1000;
		double denom2 = AppState.stepValue * AppState.stepValue - AppState.stepValue * (AppState.scaleStep * AppState.factorA / 1000) / AppState.distanceScale;
		if (denom2 < 0)
			denom2 = 0;
		AppState.rateA =
				(AppState.scaleStep * AppState.factorA * (1 + (AppState.stepValue / AppState.refValue))) /
						(denom2) / 1000;
		if (Double.isInfinite(AppState.stepValue) || Double.isInfinite(k)
				|| Double.isNaN(AppState.stepValue)) {
			StackShotFrame.getOffsetField(panel).setText("");
			StackShotFrame.getRangeNearField(panel).setText("");
			StackShotFrame.getRangeFarField(panel).setText("");
			StackShotFrame.getRangeDepthField(panel).setText("");
			if (!verbose)
				return;
		}
		StackShotFrame.getOffsetField(panel).setText(AppState.df.format(k));
		StackShotFrame.getRangeNearField(panel).setText(AppState.df.format(AppState.rateB));
		StackShotFrame.getRangeFarField(panel).setText(AppState.df.format(AppState.rateA));
		StackShotFrame.getRangeDepthField(panel).setText(AppState.df.format(AppState.rateA - AppState.rateB));
	}
}
