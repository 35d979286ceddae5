package com.obvovio.toolbox.stackshotctrl;

class ExposureUpdateTask implements Runnable {
	private double position;
	final StackShotFrame panel;

	public ExposureUpdateTask(StackShotFrame panel, double position) {
		this.panel = panel;
		this.position = position;
	}
	public void run() {
		boolean verbose = StageController.verbose;
		StackShotFrame.getShotsField(panel).setText(AppState.df.format(position));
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
		double fov =
				(AppState.shotCount / AppState.stepValue);
		if (Double.isInfinite(fov) || Double.isNaN(fov)) {
			StackShotFrame.getSummaryExposureField(panel).setText("");
			if (verbose)
				StackShotFrame.getSummaryExposureField(panel).setText(AppState.df.format(fov));
		} else {
			StackShotFrame.getSummaryExposureField(panel).setText(AppState.df.format(fov));
		}
		double effectiveFNumber =
				(AppState.scaleStep * (1 + AppState.stepValue / AppState.refValue));
		if (Double.isInfinite(AppState.stepValue))
			effectiveFNumber = AppState.scaleStep;
		if (Double.isNaN(effectiveFNumber)) {
			StackShotFrame.getFifthValueField(panel).setText("");
			if (verbose)
				StackShotFrame.getFifthValueField(panel).setText(AppState.df.format(effectiveFNumber));
		} else {
			StackShotFrame.getFifthValueField(panel).setText(AppState.df.format(effectiveFNumber));
		}
		double airyDisk = 2.44 * 550 / 1000 * effectiveFNumber;
		if (Double.isNaN(airyDisk)) {
			StackShotFrame.getLensMaxField(panel).setText("");
			if (verbose)
				StackShotFrame.getLensMaxField(panel).setText(AppState.df.format(airyDisk));
		} else {
			StackShotFrame.getLensMaxField(panel).setText(AppState.df.format(airyDisk));
		}
		if (airyDisk > AppState.factorA) {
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
		double objectDistance =
				(AppState.distanceScale) * (1 + (1 / AppState.stepValue));
		AppState.rateB =
				-(AppState.scaleStep * AppState.factorA * (1 + (AppState.stepValue / AppState.refValue))) /
						((AppState.stepValue * AppState.stepValue + AppState.stepValue * (AppState.scaleStep * AppState.factorA / 1000) / AppState.distanceScale)) / 1000;
		double farDenominator = AppState.stepValue * AppState.stepValue - AppState.stepValue * (AppState.scaleStep * AppState.factorA / 1000) / AppState.distanceScale;
		if (farDenominator < 0)
			farDenominator = 0;
		AppState.rateA =
				(AppState.scaleStep * AppState.factorA * (1 + (AppState.stepValue / AppState.refValue))) /
						(farDenominator) / 1000;
		if (Double.isInfinite(AppState.stepValue) || Double.isInfinite(objectDistance)
				|| Double.isNaN(AppState.stepValue)) {
			StackShotFrame.getOffsetField(panel).setText("");
			StackShotFrame.getRangeNearField(panel).setText("");
			StackShotFrame.getRangeFarField(panel).setText("");
			StackShotFrame.getRangeDepthField(panel).setText("");
			if (!verbose)
				return;
		}
		StackShotFrame.getOffsetField(panel).setText(AppState.df.format(objectDistance));
		StackShotFrame.getRangeNearField(panel).setText(AppState.df.format(AppState.rateB));
		StackShotFrame.getRangeFarField(panel).setText(AppState.df.format(AppState.rateA));
		StackShotFrame.getRangeDepthField(panel).setText(AppState.df.format(AppState.rateA - AppState.rateB));
	}
}
