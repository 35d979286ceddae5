package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class StackFrameCloseListener extends WindowAdapter {
	final StackShotFrame panel;

	StackFrameCloseListener(final StackShotFrame panel) {
		this.panel = panel;
	}

	/**
	 * Invoked when a window is in the process of being
	 * closed. The close operation can be overridden at
	 * this point.
	 */
	public void windowClosing(WindowEvent e) {
		try {
			AppState.aligner.unregister(AppState.stackFrame);
			AppState.stackFrame = null;
			FrameLayoutStore.saveLayouts();
		} catch (Exception exc) {
			System.out.println(exc);
		}
	}
}
