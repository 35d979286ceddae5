/*
 * Recomputes and shows the live optics readouts for one stage position. It writes the position,
 * then derives magnification, field of view, effective f-number, Airy disk, object distance and
 * near and far limits from the lens and sensor values in AppState. Each value feeds the next, and
 * magnification is stored back into AppState first so the later formulas read it from there.
 * Non-finite results are shown as blank fields unless verbose is set.
 */
package com.obvovio.toolbox.stackshotctrl;

class LiveValuesUpdateTask implements Runnable {
	private double position;
	final StackShotFrame owner;

	public LiveValuesUpdateTask(StackShotFrame owner, double position) {
		this.owner = owner;
		this.position = position;
	}
	public void run() {
		boolean verbose = StageController.verbose;
		StackShotFrame.getLivePositionField(owner).setText(AppState.df.format(position));
		// Magnification is the start magnification plus the travel from the start reading divided
		// by the focal length. The travel comes from the controller, not from the position field;
		// for example, start 10, current 5, focal length 50 and start magnification 1 give 5 / 50
		// + 1 = 1.1.
		AppState.liveMagnification =
				(AppState.startPositionReading - (AppState.controller.currentPosition())) / (AppState.lensFocalLength) + (AppState.startReadingMagnification);
		// Negative magnification is clamped to 0, which makes the field of view and object
		// distance infinite, so they are blanked below.
		if (AppState.liveMagnification < 0)
			AppState.liveMagnification = 0;
		if (Double.isInfinite(AppState.liveMagnification) || Double.isNaN(AppState.liveMagnification)) {
			StackShotFrame.getLiveMagnificationField(owner).setText("");
			if (verbose)
				StackShotFrame.getLiveMagnificationField(owner).setText(AppState.df.format(AppState.liveMagnification));
		} else {
			StackShotFrame.getLiveMagnificationField(owner).setText(AppState.df.format(AppState.liveMagnification));
		}
		double fov =
				(AppState.sensorWidthMm / AppState.liveMagnification);
		if (Double.isInfinite(fov) || Double.isNaN(fov)) {
			StackShotFrame.getLiveFovField(owner).setText("");
			if (verbose)
				StackShotFrame.getLiveFovField(owner).setText(AppState.df.format(fov));
		} else {
			StackShotFrame.getLiveFovField(owner).setText(AppState.df.format(fov));
		}
		double effectiveFNumber =
				(AppState.lensFNumber * (1 + AppState.liveMagnification / AppState.lensPupilRatio));
		// The NaN check below would let an infinite f-number through, so infinite magnification
		// falls back to the bare lens f-number.
		if (Double.isInfinite(AppState.liveMagnification))
			effectiveFNumber = AppState.lensFNumber;
		if (Double.isNaN(effectiveFNumber)) {
			StackShotFrame.getEffectiveFNumberField(owner).setText("");
			if (verbose)
				StackShotFrame.getEffectiveFNumberField(owner).setText(AppState.df.format(effectiveFNumber));
		} else {
			StackShotFrame.getEffectiveFNumberField(owner).setText(AppState.df.format(effectiveFNumber));
		}
		// The constant factor is 2.44 * 550 / 1000 = 1.342, so an effective f-number of 8 gives
		// about 10.74.
		double airyDisk = 2.44 * 550 / 1000 * effectiveFNumber;
		if (Double.isNaN(airyDisk)) {
			StackShotFrame.getAiryDiskField(owner).setText("");
			if (verbose)
				StackShotFrame.getAiryDiskField(owner).setText(AppState.df.format(airyDisk));
		} else {
			StackShotFrame.getAiryDiskField(owner).setText(AppState.df.format(airyDisk));
		}
		// A value above the circle of confusion paints both readouts red; otherwise both are
		// black.
		if (airyDisk > AppState.circleOfConfusion) {
			StackShotFrame.getCircleOfConfusionField(owner).setForeground(AppState.valueRed);
			StackShotFrame.getAiryDiskField(owner).setForeground(AppState.valueRed);
			if (verbose) {
				StackShotFrame.getCircleOfConfusionField(owner).setForeground(AppState.valueBlack);
				StackShotFrame.getAiryDiskField(owner).setForeground(AppState.valueBlack);
			}
		} else {
			StackShotFrame.getCircleOfConfusionField(owner).setForeground(AppState.valueBlack);
			StackShotFrame.getAiryDiskField(owner).setForeground(AppState.valueBlack);
		}
		double objectDistance =
				(AppState.lensFocalLength) * (1 + (1 / AppState.liveMagnification));
		AppState.liveNearLimit =
				-(AppState.lensFNumber * AppState.circleOfConfusion * (1 + (AppState.liveMagnification / AppState.lensPupilRatio))) /
						((AppState.liveMagnification * AppState.liveMagnification + AppState.liveMagnification * (AppState.lensFNumber * AppState.circleOfConfusion / 1000) / AppState.lensFocalLength)) / 1000;
		double farDenominator = AppState.liveMagnification * AppState.liveMagnification - AppState.liveMagnification * (AppState.lensFNumber * AppState.circleOfConfusion / 1000) / AppState.lensFocalLength;
		// When the subtracted term outweighs the squared magnification, the denominator is clamped
		// to 0, and a positive numerator then makes the far limit infinite. That case is not
		// blanked by the check below.
		if (farDenominator < 0)
			farDenominator = 0;
		AppState.liveFarLimit =
				(AppState.lensFNumber * AppState.circleOfConfusion * (1 + (AppState.liveMagnification / AppState.lensPupilRatio))) /
						(farDenominator) / 1000;
		if (Double.isInfinite(AppState.liveMagnification) || Double.isInfinite(objectDistance)
				|| Double.isNaN(AppState.liveMagnification)) {
			StackShotFrame.getObjectDistanceField(owner).setText("");
			StackShotFrame.getRangeNearField(owner).setText("");
			StackShotFrame.getRangeFarField(owner).setText("");
			StackShotFrame.getRangeDepthField(owner).setText("");
			if (!verbose)
				return;
		}
		StackShotFrame.getObjectDistanceField(owner).setText(AppState.df.format(objectDistance));
		StackShotFrame.getRangeNearField(owner).setText(AppState.df.format(AppState.liveNearLimit));
		StackShotFrame.getRangeFarField(owner).setText(AppState.df.format(AppState.liveFarLimit));
		StackShotFrame.getRangeDepthField(owner).setText(AppState.df.format(AppState.liveFarLimit - AppState.liveNearLimit));
	}
}
