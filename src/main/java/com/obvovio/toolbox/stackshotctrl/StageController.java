/*
 * Base stage controller that tracks connection, busy flags and a position, while moveBy,
 * fireShutter and stopAll drive nothing. The raw position and offset are static, so all instances
 * share one displayed position. A monitor calls followState repeatedly, which locks the frames
 * while busy and pushes the position to the main frame and the live optics.
 */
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

	public String[] connect(final String[] args) {
		setConnected(true);
		return null;

    }

	public String[] disconnect() {
		if (isConnected())
			setConnected(false);
		// finished is set even when the controller was not connected, and the returned row comes
		// from getSettingsRow, which is null here.
		finished = true;
		return getSettingsRow();
	}

	public void showSettingsDialog() {
	}

	public double currentPosition() {
		return displayedPosition();
	}
	
	public int zeroPosition() {
		setRawPosition(0);
		setPositionOffset(0);
		return 0;
	}
	public int moveBy(final double dist) {
		// A zero distance returns -1 and any other distance returns 0, and the position does not
		// change.
		return Double.compare(dist, 0.0) == 0 ? -1 : 0;
	}
	public int fireShutter(final int count, final double pulse,
			final double pause) {
		return 0;
	}
	public int stopAll() {
		return 0;
	}
	/**
	 * Static, so it sums the shared offset and raw position: an offset of 2 and a raw position of
	 * 3 display as 5.
	 */
	public static double displayedPosition() {
		return getPositionOffset() + getRawPosition();
	}
	public boolean isConnected() {
		return connected;
	}
	protected void setConnected(final boolean connected) {
		this.connected = connected;
	}
	protected static double getRawPosition() {
		return rawPosition;
	}
	protected void setRawPosition(final double position) {
		rawPosition = position;
	}
	protected static double getPositionOffset() {
		return positionOffset;
	}
	protected void setPositionOffset(final double offset) {
		positionOffset = offset;
	}
	boolean isMoveInProgress() {
		return moveInProgress;
	}
	protected void setMoveInProgress(final boolean moveInProgress) {
		this.moveInProgress = moveInProgress;
	}
	boolean isShotInProgress() {
		return shotInProgress;
	}
	protected void setShotInProgress(final boolean shotInProgress) {
		this.shotInProgress = shotInProgress;
	}
	protected synchronized void showCurrentPosition() {
		if (AppState.mainFrame != null)
			AppState.mainFrame.showPosition(currentPosition());
		AppState.updateLiveOptics(currentPosition());
	}
	/**
	 * Update buttons on all panels that have buttons
	 * 
	 * @param busy
	 */
	protected synchronized void lockControls(final boolean busy) {
		// When busy is true, the main frame is marked busy with its run state off and the stack
		// frame's controls are disabled; false reverses each.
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
		final boolean busy = isMoveInProgress() || isShotInProgress();
		// The controls are left alone while a sequence runs. The position is shown on every busy
		// pass plus one final pass after busy turns false.
		if (busy != wasBusy && !AppState.sequenceRunning)
			lockControls(busy);
		if (busy || wasBusy)
			showCurrentPosition();
		return busy;
	}
	// a settings cell or field as a number, or the fallback
	protected static double parse(final String text, final double fallback) {
		try {
			// A ParseException yields the fallback, so a bad cell or field does not stop the
			// caller.
			return AppState.df.parse(text).doubleValue();
		} catch (ParseException e) {
			return fallback;
		}
	}
	public synchronized boolean handleCommand(final int commandType) {
		// Command 0 stops. It returns false if nothing is active; otherwise it clears the pause,
		// interrupts the shoot thread if a sequence runs, and calls stopAll if the rail is busy.
		if (commandType == 0) {
			if (!AppState.sequenceRunning && !isMoveInProgress() && !isShotInProgress())
				return false;
			AppState.sequencePaused = false;
			if (AppState.sequenceRunning)
				AppState.shootThread.interrupt();
			if (isMoveInProgress() || isShotInProgress()) {
				stopAll();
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
			// With no sequence running, the pause command is refused with false.
			return false;
		}
		// Any other command type is accepted with true and no action.
		return true;
	}

	public String[] getSettingsRow() {
		return null;
	}
}
