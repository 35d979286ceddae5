package com.obvovio.toolbox.stackshotctrl;

import java.text.ParseException;

public class StageController {
	private boolean connected = false;
	protected boolean finished = false;
	private static double rawPosition = 0;
	private static double positionOffset = 0;
	private boolean moveInProgress = false;
	private boolean shotInProgress = false;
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
	public int ignoreMove(final int count, final double pulse,
			final double pause) {
		return 0;
	}
	public int status() {
		return 0;
	}
	public static double totalOffset() {
		return getOffsetB() + getOffsetA();
	}
	public boolean isRunning() {
		return connected;
	}
	protected void setRunning(final boolean connected) {
		this.connected = connected;
	}
	protected static double getOffsetA() {
		return rawPosition;
	}
	protected void setOffsetA(final double position) {
		rawPosition = position;
	}
	protected static double getOffsetB() {
		return positionOffset;
	}
	protected void setOffsetB(final double offset) {
		positionOffset = offset;
	}
	boolean isUpRequested() {
		return moveInProgress;
	}
	protected void setUpRequested(final boolean moveInProgress) {
		this.moveInProgress = moveInProgress;
	}
	boolean isDownRequested() {
		return shotInProgress;
	}
	protected void setDownRequested(final boolean shotInProgress) {
		this.shotInProgress = shotInProgress;
	}
	protected synchronized void updateDisplays() {
		if (AppState.mainFrame != null)
			AppState.mainFrame.showPosition(getOffset());
		AppState.updateLiveOptics(getOffset());
	}
	/**
	 * Update buttons on all panels that have buttons
	 * 
	 * @param busy
	 */
	protected synchronized void updateButtons(final boolean busy) {
		if (AppState.mainFrame != null) {
			AppState.mainFrame.setBusyState(busy);
			AppState.mainFrame.setRunState(!busy);
		}
		if (AppState.stackFrame != null)
			AppState.stackFrame.setControlsEnabled(!busy);
	}
	// a monitor thread's turn: lock or unlock the interface when the rail's busy state changes, show
	// the position while it is busy and once after; returns the busy state
	protected boolean followState(final boolean wasBusy) {
		final boolean busy = isUpRequested() || isDownRequested();
		if (busy != wasBusy && !AppState.sequenceRunning)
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
			if (!AppState.sequenceRunning && !isUpRequested() && !isDownRequested())
				return false;
			AppState.sequencePaused = false;
			if (AppState.sequenceRunning)
				AppState.shootThread.interrupt();
			if (isUpRequested() || isDownRequested()) {
				status();
			}
			return true;
		} else if (commandType == 7) {
			// toggles the paused flag while a sequence runs
			if (AppState.sequenceRunning) {
				if (AppState.sequencePaused) {
					AppState.sequencePaused = false;
					if (!verbose)
						return true;
				}
				AppState.sequencePaused = true;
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
