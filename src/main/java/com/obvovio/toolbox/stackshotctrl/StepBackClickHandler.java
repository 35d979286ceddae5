package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * On click, steps the main frame to the rail's position minus
 * {@link AppState#stepDist}, if a rail is open and not busy.
 */
class StepBackClickHandler extends MouseAdapter {
	final MainFrame owner;

	StepBackClickHandler(MainFrame owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (AppState.controller != null) {
			// A true result from handleCommand(0) skips the move; the target is absolute, so
			// position 12.5 with stepDist 0.5 moves to 12.0.
			if (!AppState.controller.handleCommand(0))
				owner.moveTo(1,
						AppState.controller.currentPosition() - AppState.stepDist);
		}
	}

} // end StepBackClickHandler
