package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * On click, steps the main frame to the rail's position minus
 * {@link AppState#numSteps} times {@link AppState#stepDist}, if a rail
 * is open and not busy.
 */
class MultiStepBackClickHandler extends MouseAdapter {
	final MainFrame owner;

	MultiStepBackClickHandler(MainFrame owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (AppState.controller != null) {
			// When handleCommand(0) returns true, the click is consumed and nothing moves.
			// Otherwise the target is, for example, 10 − 5 × 0.2 = 9.
			if (!AppState.controller.handleCommand(0))
				owner.moveTo(1,
						AppState.controller.currentPosition()
								- (AppState.stepDist
										* AppState.numSteps));
		}
	}

} // end MultiStepBackClickHandler
