package com.obvovio.toolbox.stackshotctrl;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

/**
 * Action listener that posts a
 * {@link java.awt.event.WindowEvent#WINDOW_CLOSING} event for the main
 * window, which triggers the window's normal close behavior.
 */
class CloseWindowListener implements ActionListener {
	final MainFrame owner;

	CloseWindowListener(MainFrame owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Post a close event to the main window.
		WindowEvent wev = new WindowEvent(AppState.mainFrame,
				WindowEvent.WINDOW_CLOSING);
		Toolkit.getDefaultToolkit().getSystemEventQueue()
				.postEvent(wev);
	}

} // end CloseWindowListener
