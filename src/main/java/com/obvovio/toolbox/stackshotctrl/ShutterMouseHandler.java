package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ShutterMouseHandler extends MouseAdapter {

	final MainFrame owner;
	
	ShutterMouseHandler( MainFrame owner ) {
		this.owner = owner;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if( AppState.device != null ) {
			if( !AppState.device.isBusy(0) ) {
				owner.stepToward( 1, AppState.stepSize );
			}
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if( AppState.device == null ) {
			return;
		}
		owner.refreshInfo(1);
	}

}
