package com.obvovio.toolbox.stackshotctrl;

import javax.swing.SwingUtilities;

/**
 * Runs a focus stack on its own thread: move, settle, fire the shutter, repeat.
 * The modes with a single start button (0, 1, 2, 7) run over the range from its
 * start toward its end, the others from the current position in the direction
 * of the button pressed; mode 6 makes one step and fires no shot. Pause and
 * cancel come through StageController.handleCommand.
 */
class StackSequenceRunnable implements Runnable {

	/**
	 * Multiplies stepDist in the unranged modes, so ±1 gives one step per stop.
	 */
	private final int direction;

	StackSequenceRunnable(final int direction) {
		this.direction = direction;
	}

	public void run() {
		final MainFrame frame = AppState.mainFrame;
		final StageController rail = AppState.controller;
		AppState.sequenceRunning = true;
		AppState.sequencePaused = false;
		rail.lockControls(true);
		try {
			final int mode = AppState.operationMode;
			final boolean ranged = mode <= 2 || mode == 7;
			final double start = ranged ? AppState.rangeStart : rail.currentPosition();
			// Equal start and end give sign 0, so every stop is the start position.
			final double sign = ranged ? Math.signum(AppState.rangeEnd - AppState.rangeStart) : direction;
			double step = AppState.stepDist * sign;
			int count = AppState.numSteps;
			if (mode == 7) {
				count = AppState.stackFrame.computeShots(sign < 0 ? -1 : 1);
				// Spreads the range evenly. For example, 0 to 2.0 with count 4 gives step 0.5. The
				// max avoids dividing by zero.
				step = (AppState.rangeEnd - AppState.rangeStart) / Math.max(1, count);
			}
			if (mode == 6) {
				frame.moveTo(0, start + step);
				awaitIdle(rail);
				frame.appendLog(AppState.df.format(rail.currentPosition()));
				return;
			}
			final int runs = Math.max(1, AppState.runCount);
			for (int run = 1; run <= runs; run++) {
				if (run > 1)
					sleepSeconds(AppState.runPause);
				// i <= count makes count + 1 stops, with both ends included.
				for (int i = 0; i <= count; i++) {
					final boolean reached = frame.moveTo(0, start + i * step);
					awaitIdle(rail);
					frame.appendLog(AppState.df.format(rail.currentPosition()));
					// A failed move ends this run only. Later runs still start.
					if (!reached)
						break;
					sleepSeconds(AppState.settleTime);
					rail.fireShutter(AppState.shotsPerStep, AppState.shutterPulse, AppState.shotPause);
					awaitIdle(rail);
					// Pause is checked only between stops, after that stop's shots finish.
					while (AppState.sequencePaused)
						Thread.sleep(50);
				}
			}
		} catch (InterruptedException e) {
			frame.appendLog(AppState.df.format(rail.currentPosition()));
		} finally {
			AppState.sequenceRunning = false;
			AppState.sequencePaused = false;
			rail.lockControls(false);
			frame.resetStartCaptions();
			SwingUtilities.invokeLater(frame::updateModeUi);
		}
	}

	// waits until the rail neither moves nor fires the shutter
	private static void awaitIdle(final StageController rail) throws InterruptedException {
		// Polls every 20 ms with no timeout. It returns only when both flags clear or the thread
		// is interrupted.
		while (rail.isMoveInProgress() || rail.isShotInProgress())
			Thread.sleep(20);
	}

	private static void sleepSeconds(final double seconds) throws InterruptedException {
		// Truncates to whole milliseconds, so 0.0015 s sleeps 1 ms. A negative time makes
		// Thread.sleep throw.
		Thread.sleep((long) (seconds * 1000.0));
	}
}
