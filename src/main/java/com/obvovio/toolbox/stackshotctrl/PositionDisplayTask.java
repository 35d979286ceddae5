package com.obvovio.toolbox.stackshotctrl;

/**
 * Writes the formatted value into the main frame's position field.
 */
class PositionDisplayTask implements Runnable {
	private double position;
	final MainFrame owner;

	public PositionDisplayTask(MainFrame owner, double position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void run() {
		// Needs AppState.df, which MainWindowLauncher sets before the main frame exists.
		owner.positionField.setText(AppState.df.format(position));
	}

} // end PositionDisplayTask
