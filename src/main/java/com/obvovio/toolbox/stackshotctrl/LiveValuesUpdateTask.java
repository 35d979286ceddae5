package com.obvovio.toolbox.stackshotctrl;

class LiveValuesUpdateTask implements Runnable {
	private double position;
	final StackShotFrame panel;

	public LiveValuesUpdateTask(StackShotFrame panel, double position) {
		this.panel = panel;
		this.position = position;
	}
	public void run() {
		boolean verbose = StageController.verbose;
		StackShotFrame.getLivePositionField(panel).setText(AppState.df.format(position));
		AppState.liveMagnification =
				(AppState.startPositionReading - (AppState.controller.currentPosition())) / (AppState.lensFocalLength) + (AppState.baseMagnification);
		if (AppState.liveMagnification < 0)
			AppState.liveMagnification = 0;
		if (Double.isInfinite(AppState.liveMagnification) || Double.isNaN(AppState.liveMagnification)) {
			StackShotFrame.getLiveMagnificationField(panel).setText("");
			if (verbose)
				StackShotFrame.getLiveMagnificationField(panel).setText(AppState.df.format(AppState.liveMagnification));
		} else {
			StackShotFrame.getLiveMagnificationField(panel).setText(AppState.df.format(AppState.liveMagnification));
		}
		double fov =
				(AppState.sensorWidthMm / AppState.liveMagnification);
		if (Double.isInfinite(fov) || Double.isNaN(fov)) {
			StackShotFrame.getLiveFovField(panel).setText("");
			if (verbose)
				StackShotFrame.getLiveFovField(panel).setText(AppState.df.format(fov));
		} else {
			StackShotFrame.getLiveFovField(panel).setText(AppState.df.format(fov));
		}
		double effectiveFNumber =
				(AppState.lensFNumber * (1 + AppState.liveMagnification / AppState.lensPupilRatio));
		if (Double.isInfinite(AppState.liveMagnification))
			effectiveFNumber = AppState.lensFNumber;
		if (Double.isNaN(effectiveFNumber)) {
			StackShotFrame.getEffectiveFNumberField(panel).setText("");
			if (verbose)
				StackShotFrame.getEffectiveFNumberField(panel).setText(AppState.df.format(effectiveFNumber));
		} else {
			StackShotFrame.getEffectiveFNumberField(panel).setText(AppState.df.format(effectiveFNumber));
		}
		double airyDisk = 2.44 * 550 / 1000 * effectiveFNumber;
		if (Double.isNaN(airyDisk)) {
			StackShotFrame.getAiryDiskField(panel).setText("");
			if (verbose)
				StackShotFrame.getAiryDiskField(panel).setText(AppState.df.format(airyDisk));
		} else {
			StackShotFrame.getAiryDiskField(panel).setText(AppState.df.format(airyDisk));
		}
		if (airyDisk > AppState.circleOfConfusion) {
			StackShotFrame.getCircleOfConfusionField(panel).setForeground(AppState.valueRed);
			StackShotFrame.getAiryDiskField(panel).setForeground(AppState.valueRed);
			if (verbose) {
				StackShotFrame.getCircleOfConfusionField(panel).setForeground(AppState.valueBlack);
				StackShotFrame.getAiryDiskField(panel).setForeground(AppState.valueBlack);
			}
		} else {
			StackShotFrame.getCircleOfConfusionField(panel).setForeground(AppState.valueBlack);
			StackShotFrame.getAiryDiskField(panel).setForeground(AppState.valueBlack);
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
			StackShotFrame.getObjectDistanceField(panel).setText("");
			StackShotFrame.getRangeNearField(panel).setText("");
			StackShotFrame.getRangeFarField(panel).setText("");
			StackShotFrame.getRangeDepthField(panel).setText("");
			if (!verbose)
				return;
		}
		StackShotFrame.getObjectDistanceField(panel).setText(AppState.df.format(objectDistance));
		StackShotFrame.getRangeNearField(panel).setText(AppState.df.format(AppState.liveNearLimit));
		StackShotFrame.getRangeFarField(panel).setText(AppState.df.format(AppState.liveFarLimit));
		StackShotFrame.getRangeDepthField(panel).setText(AppState.df.format(AppState.liveFarLimit - AppState.liveNearLimit));
	}
}
