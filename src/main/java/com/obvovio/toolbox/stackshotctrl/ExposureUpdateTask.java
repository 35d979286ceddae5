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
		AppState.liveMagnification =
				(AppState.startPositionReading - (AppState.controller.getOffset())) / (AppState.lensFocalLength) + (AppState.baseMagnification);
		if (AppState.liveMagnification < 0)
			AppState.liveMagnification = 0;
		if (Double.isInfinite(AppState.liveMagnification) || Double.isNaN(AppState.liveMagnification)) {
			StackShotFrame.getSummaryRatioField(panel).setText("");
			if (verbose)
				StackShotFrame.getSummaryRatioField(panel).setText(AppState.df.format(AppState.liveMagnification));
		} else {
			StackShotFrame.getSummaryRatioField(panel).setText(AppState.df.format(AppState.liveMagnification));
		}
		double fov =
				(AppState.sensorWidthMm / AppState.liveMagnification);
		if (Double.isInfinite(fov) || Double.isNaN(fov)) {
			StackShotFrame.getSummaryExposureField(panel).setText("");
			if (verbose)
				StackShotFrame.getSummaryExposureField(panel).setText(AppState.df.format(fov));
		} else {
			StackShotFrame.getSummaryExposureField(panel).setText(AppState.df.format(fov));
		}
		double effectiveFNumber =
				(AppState.lensFNumber * (1 + AppState.liveMagnification / AppState.lensPupilRatio));
		if (Double.isInfinite(AppState.liveMagnification))
			effectiveFNumber = AppState.lensFNumber;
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
		if (airyDisk > AppState.circleOfConfusion) {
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
				(AppState.lensFocalLength) * (1 + (1 / AppState.liveMagnification));
		AppState.liveNearLimit =
				-(AppState.lensFNumber * AppState.circleOfConfusion * (1 + (AppState.liveMagnification / AppState.lensPupilRatio))) /
						((AppState.liveMagnification * AppState.liveMagnification + AppState.liveMagnification * (AppState.lensFNumber * AppState.circleOfConfusion / 1000) / AppState.lensFocalLength)) / 1000;
		double farDenominator = AppState.liveMagnification * AppState.liveMagnification - AppState.liveMagnification * (AppState.lensFNumber * AppState.circleOfConfusion / 1000) / AppState.lensFocalLength;
		if (farDenominator < 0)
			farDenominator = 0;
		AppState.liveFarLimit =
				(AppState.lensFNumber * AppState.circleOfConfusion * (1 + (AppState.liveMagnification / AppState.lensPupilRatio))) /
						(farDenominator) / 1000;
		if (Double.isInfinite(AppState.liveMagnification) || Double.isInfinite(objectDistance)
				|| Double.isNaN(AppState.liveMagnification)) {
			StackShotFrame.getOffsetField(panel).setText("");
			StackShotFrame.getRangeNearField(panel).setText("");
			StackShotFrame.getRangeFarField(panel).setText("");
			StackShotFrame.getRangeDepthField(panel).setText("");
			if (!verbose)
				return;
		}
		StackShotFrame.getOffsetField(panel).setText(AppState.df.format(objectDistance));
		StackShotFrame.getRangeNearField(panel).setText(AppState.df.format(AppState.liveNearLimit));
		StackShotFrame.getRangeFarField(panel).setText(AppState.df.format(AppState.liveFarLimit));
		StackShotFrame.getRangeDepthField(panel).setText(AppState.df.format(AppState.liveFarLimit - AppState.liveNearLimit));
	}
}
