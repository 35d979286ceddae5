/*
 * Press-and-hold jog: a press moves toward AppState.minPosition when a controller exists and
 * handleCommand(0) returns false; a release calls stopRail(1) whenever a controller exists.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class JogBackMouseHandler extends MouseAdapter {

	final MainFrame owner;
	
	JogBackMouseHandler( MainFrame owner ) {
		this.owner = owner;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if( AppState.controller != null ) {
			if( !AppState.controller.handleCommand(0) ) {
				owner.moveTo( 1, AppState.minPosition );
			}
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if( AppState.controller == null ) {
			return;
		}
		owner.stopRail(1);
	}

}
