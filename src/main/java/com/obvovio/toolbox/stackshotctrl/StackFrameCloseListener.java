package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class StackFrameCloseListener extends WindowAdapter {
	final StackShotFrame owner;

	StackFrameCloseListener(final StackShotFrame owner) {
		this.owner = owner;
	}

	/**
	 * Invoked when a window is in the process of being
	 * closed. The close operation can be overridden at
	 * this point.
	 */
	public void windowClosing(WindowEvent e) {
		try {
			// unregister reads stackFrame, so it must run before the field is nulled. Any failure
			// is only printed.
			AppState.aligner.unregister(AppState.stackFrame);
			AppState.stackFrame = null;
			FrameLayoutStore.saveLayouts();
		} catch (Exception exc) {
			System.out.println(exc);
		}
	}
}
