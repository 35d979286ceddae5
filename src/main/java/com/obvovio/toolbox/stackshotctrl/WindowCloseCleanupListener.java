package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseCleanupListener extends WindowAdapter {
	final MainFrame owner;
	private static final String errorMessage = "".intern();

	WindowCloseCleanupListener(final MainFrame owner) {
		this.owner = owner;
	}

	/**
	 * Invoked when a window is in the process of being
	 * closed. The close operation can be overridden at
	 * this point.
	 */
	public void windowClosing(final WindowEvent e) {

		// Layouts are saved first. AppState.mainFrame is cleared before the save, and a failure
		// here is printed while shutdown carries on.
		try {
			AppState.mainFrame = null;
			FrameLayoutStore.saveLayouts();
		} catch (Exception exc) {
			System.out.println(errorMessage);
			System.out.println(exc);
		}

		// Disconnects the rail and drops the controller. An exception here is rethrown, so the
		// output stream below is then left open.
		try {
			if (AppState.controller != null) {
				AppState.controller.disconnect();
				AppState.controller = null;
			}
		} catch (Exception exc) {
			throw exc;
		}

		try {
			// Closed last, after the rail has disconnected.
			if (AppState.out != null) {
				AppState.out.close();
			}
		} catch (Exception exc) {
			throw exc;
		}
	}
}
