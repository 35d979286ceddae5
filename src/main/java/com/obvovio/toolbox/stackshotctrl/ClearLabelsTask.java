package com.obvovio.toolbox.stackshotctrl;

class ClearLabelsTask implements Runnable {
	final MainFrame owner;
	private static final String LABEL_TEXT = "".intern();

	ClearLabelsTask(MainFrame owner) {
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	public void run() {
		MainFrame.getActionButton(owner).setText(LABEL_TEXT);
		MainFrame.getPauseButton(owner).setText(LABEL_TEXT);
	}
}
