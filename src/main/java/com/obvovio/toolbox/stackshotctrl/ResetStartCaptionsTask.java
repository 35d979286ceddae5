/*
 * Runnable that sets the captions of the main frame's start and start-forward buttons to one
 * shared constant label.
 */
package com.obvovio.toolbox.stackshotctrl;

class ResetStartCaptionsTask implements Runnable {
	final MainFrame owner;
	private static final String LABEL_TEXT = "".intern();

	ResetStartCaptionsTask(MainFrame owner) {
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	public void run() {
		MainFrame.getStartButton(owner).setText(LABEL_TEXT);
		MainFrame.getStartForwardButton(owner).setText(LABEL_TEXT);
	}
}
