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
		StackShotFrame.getBracketField(panel).setText(AppState.numberFormat.format(exposure));
		AppState.magnification =
				(AppState.referencePosition - (AppState.stageController.getOffset())) / (AppState.focalLength) + (AppState.baseMagnification);
		if (AppState.magnification < 0)
			AppState.magnification = 0;
		if (Double.isInfinite(AppState.magnification) || Double.isNaN(AppState.magnification)) {
			StackShotFrame.getLowerLimitField(panel).setText("");
			if (verbose)
				StackShotFrame.getLowerLimitField(panel).setText(AppState.numberFormat.format(AppState.magnification));
		} else {
			StackShotFrame.getLowerLimitField(panel).setText(AppState.numberFormat.format(AppState.magnification));
		}
		double m =
				(AppState.sensorWidth / AppState.magnification);
		if (Double.isInfinite(AppState.magnification) || Double.isNaN(AppState.magnification)) {
			StackShotFrame.getUpperLimitField(panel).setText("");
			if (verbose)
				StackShotFrame.getUpperLimitField(panel).setText(AppState.numberFormat.format(m));
		} else {
			StackShotFrame.getUpperLimitField(panel).setText(AppState.numberFormat.format(m));
		}
		double fifth =
				(AppState.fNumber * (1 + AppState.magnification / AppState.pupilRatio));
		if (Double.isInfinite(AppState.magnification))
			fifth = AppState.fNumber;
		if (Double.isNaN(fifth)) {
			StackShotFrame.getFifthValueField(panel).setText("");
			if (verbose)
				StackShotFrame.getFifthValueField(panel).setText(AppState.numberFormat.format(fifth));
		} else {
			StackShotFrame.getFifthValueField(panel).setText(AppState.numberFormat.format(fifth));
		}
		double S = 2.44 * 550 / 1000 * fifth;
		if (Double.isNaN(S)) {
			StackShotFrame.getSValueField(panel).setText("");
			if (verbose)
				StackShotFrame.getSValueField(panel).setText(AppState.numberFormat.format(S));
		} else {
			StackShotFrame.getSValueField(panel).setText(AppState.numberFormat.format(S));
		}
		if (S > AppState.circleOfConfusion) {
			StackShotFrame.getMiddleInputField(panel).setForeground(AppState.warningColor);
			StackShotFrame.getSValueField(panel).setForeground(AppState.warningColor);
			if (verbose) {
				StackShotFrame.getMiddleInputField(panel).setForeground(AppState.normalColor);
				StackShotFrame.getSValueField(panel).setForeground(AppState.normalColor);
			}
		} else {
			StackShotFrame.getMiddleInputField(panel).setForeground(AppState.normalColor);
			StackShotFrame.getSValueField(panel).setForeground(AppState.normalColor);
		}
		double k =
				(AppState.focalLength) * (1 + (1 / AppState.magnification));
		AppState.nearLimit =
				-(AppState.fNumber * AppState.circleOfConfusion * (1 + (AppState.magnification / AppState.pupilRatio))) /
						((AppState.magnification * AppState.magnification + AppState.magnification * (AppState.fNumber * AppState.circleOfConfusion / 1000) / AppState.focalLength)) / 1000;
		double denom2 = AppState.magnification * AppState.magnification - AppState.magnification * (AppState.fNumber * AppState.circleOfConfusion / 1000) / AppState.focalLength;
		if (denom2 < 0)
			denom2 = 0;
		AppState.farLimit =
				(AppState.fNumber * AppState.circleOfConfusion * (1 + (AppState.magnification / AppState.pupilRatio))) /
						(denom2) / 1000;
		if (Double.isInfinite(AppState.magnification)
				|| Double.isNaN(AppState.magnification)) {
			StackShotFrame.getCycleField(panel).setText("");
			StackShotFrame.getMaxDelayField(panel).setText("");
			StackShotFrame.getMinDelayField(panel).setText("");
			StackShotFrame.getRangeField(panel).setText("");
			if (!verbose)
				return;
		}
		StackShotFrame.getCycleField(panel).setText(AppState.numberFormat.format(k));
		StackShotFrame.getMaxDelayField(panel).setText(AppState.numberFormat.format(AppState.nearLimit));
		StackShotFrame.getMinDelayField(panel).setText(AppState.numberFormat.format(AppState.farLimit));
		StackShotFrame.getRangeField(panel).setText(AppState.numberFormat.format(AppState.farLimit - AppState.nearLimit));
	}
}
