package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * On click, steps the main frame to the handler's position minus
 * {@link AppState#stepCount} times {@link AppState#stepSize}, if a handler
 * is active and not busy.
 */
class ClickScaledOffsetHandler extends MouseAdapter {
	final MainFrame owner;

	ClickScaledOffsetHandler(MainFrame owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (AppState.activeHandler != null) {
			if (!AppState.activeHandler.isBusy(0))
				owner.stepToward(1,
						AppState.activeHandler.getPosition()
								- (AppState.stepSize
										* AppState.stepCount));
		}
	}

} // end ClickScaledOffsetHandler
