package com.obvovio.toolbox.stackshotctrl;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

// listen for window state changes
class WindowMinimizeListener implements WindowStateListener {
	
	final MainFrame owner;
	
	WindowMinimizeListener( MainFrame owner) {
		this.owner = owner;
	}

	@Override
	public void windowStateChanged(WindowEvent ev) {
		// minimized: hide the frame
		if( ev.getNewState() == Frame.ICONIFIED && AppState.stackFrame != null) {
			AppState.stackFrame.setVisible(false);
		}
		// restored: show the frame again
		if( ev.getNewState() == Frame.NORMAL && AppState.stackFrame != null) {
			AppState.stackFrame.setVisible(true); 
		}
	}

}
