package com.obvovio.toolbox.stackshotctrl;

import java.text.ParseException;

public class StageController {
	private boolean running = false;
	protected boolean finished = false;
	private static double shiftedLocation0 = 0;
	private static double externalOffset = 0;
	private boolean upRequested = false;
	private boolean downRequested = false;
	public static boolean verbose;

	public String[] prepareArgs(final String[] args) {
		setRunning(true);
		return null;

    }

	public String[] runSequence() {
		if (isRunning())
			setRunning(false);
		finished = true;
		return getResultNames();
	}

	public void reset() {
	}

	public double getOffset() {
		return totalOffset();
	}
	
	public int resetOffsets() {
		setOffsetA(0);
		setOffsetB(0);
		return 0;
	}
	public int checkStep(final double dist) {
		return Double.compare(dist, 0.0) == 0 ? -1 : 0;
	}
	public int ignoreMove(final int capsDirection, final double dist,
			final double maxError) {
		return 0;
	}
	public int status() {
		return 0;
	}
	public static double totalOffset() {
		return getOffsetB() + getOffsetA();
	}
	public boolean isRunning() {
		return running;
	}
	protected void setRunning(final boolean running) {
		this.running = running;
	}
	protected static double getOffsetA() {
		return shiftedLocation0;
	}
	protected void setOffsetA(final double offsetA) {
		shiftedLocation0 = offsetA;
	}
	protected static double getOffsetB() {
		return externalOffset;
	}
	protected void setOffsetB(final double offsetB) {
		externalOffset = offsetB;
	}
	boolean isUpRequested() {
		return upRequested;
	}
	protected void setUpRequested(final boolean upRequested) {
		this.upRequested = upRequested;
	}
	boolean isDownRequested() {
		return downRequested;
	}
	protected void setDownRequested(final boolean downRequested) {
		this.downRequested = downRequested;
	}
	protected synchronized void updateDisplays() {
		if (AppState.mainFrame != null)
			AppState.mainFrame.updateStep(getOffset());
		AppState.applyDelta(getOffset());
	}
	/**
	 * Update buttons on all panels that have buttons
	 * 
	 * @param autoMode
	 */
	protected synchronized void updateButtons(final boolean autoMode) {
		if (AppState.mainFrame != null) {
			AppState.mainFrame.setBusyState(autoMode);
			AppState.mainFrame.setRunState(!autoMode);
		}
		if (AppState.stackFrame != null)
			AppState.stackFrame.setControlsEnabled(!autoMode);
	}
	// a monitor thread's turn: lock or unlock the interface when the rail's busy state changes, show
	// the position while it is busy and once after; returns the busy state
	protected boolean followState(final boolean wasBusy) {
		final boolean busy = isUpRequested() || isDownRequested();
		if (busy != wasBusy && !AppState.lockedOut)
			updateButtons(busy);
		if (busy || wasBusy)
			updateDisplays();
		return busy;
	}
	// a settings cell or field as a number, or the fallback
	protected static double parse(final String text, final double fallback) {
		try {
			return AppState.df.parse(text).doubleValue();
		} catch (ParseException e) {
			return fallback;
		}
	}
	public synchronized boolean handleCommand(final int commandType) {
		if (commandType == 0) {
			if (!AppState.lockedOut && !isUpRequested() && !isDownRequested())
				return false;
			AppState.stopRequested = false;
			if (AppState.lockedOut)
				AppState.shootThread.interrupt();
			if (isUpRequested() || isDownRequested()) {
				status();
			}
			return true;
		} else if (commandType == 7) {
			// toggles the paused flag while a sequence runs
			if (AppState.lockedOut) {
				if (AppState.stopRequested) {
					AppState.stopRequested = false;
					if (!verbose)
						return true;
				}
				AppState.stopRequested = true;
				return true;
			}
			return false;
		}
		return true;
	}

	public String[] getResultNames() {
		return null;
	}
}
