package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener for the main frame.
 * <ul>
 *   <li>mousePressed: if a rail is open and not busy, steps toward
 *       {@link AppState#maxPosition}.</li>
 *   <li>mouseReleased: if a rail is open, calls stopRail(1).</li>
 * </ul>
 */
class JogForwardMouseHandler extends MouseAdapter {
	final MainFrame owner;

	JogForwardMouseHandler(MainFrame owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if (AppState.controller != null && !AppState.controller.handleCommand(0)) {
			// The target is the rail maximum. The release handler stops the rail, so travel lasts
			// only while the button is held.
			owner.moveTo(1, AppState.maxPosition);
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (AppState.controller == null)
			return;
		// Stops regardless of whether the press started a move.
		owner.stopRail(1);
	}

} // end JogForwardMouseHandler
