/*
 * Swing action that places one component at a pixel position fixed when the action is built. Every
 * time it fires, the component is moved to that same spot, so the action can be triggered
 * repeatedly with the same result.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Positional action: moves a single component to a fixed (x, y).
 */
class PositionAction extends AbstractAction {
	private static final long serialVersionUID = 1L;
	private final Component component;
	/**
	 * The coordinates are in the parent's coordinate space, as Component.setLocation expects, and
	 * are never recomputed after construction.
	 */
	private final int locationX;
	private final int locationY;
	final ComponentAligner owner;

	PositionAction(ComponentAligner owner, Component component, int locationX, int locationY) {
		super();
		this.owner = owner;
		this.component = component;
		this.locationX = locationX;
		this.locationY = locationY;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		component.setLocation(locationX, locationY);
	}

} // end PositionAction
