package com.obvovio.toolbox.stackshotctrl;

/**
 * Writes the formatted value into the main frame's time field.
 */
class ValueDisplayTask implements Runnable {
	private double timeRemaining;
	final MainFrame owner;

	public ValueDisplayTask(MainFrame owner, double timeRemaining) {
		this.owner = owner;
		this.timeRemaining = timeRemaining;
	}

	@Override
	public void run() {
		owner.timeField.setText(AppState.df.format(timeRemaining));
	}

} // end ValueDisplayTask
