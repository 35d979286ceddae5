/*
 * Forwards every focus loss on the watched component to the controller, which commits the speed
 * field's contents.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class VirtualRailSpeedFocusListener extends FocusAdapter
{
	final VirtualRailController controller;
	
	VirtualRailSpeedFocusListener(VirtualRailController controller)
	{
		this.controller = controller;
	}

	public void focusLost(FocusEvent e) 
	{
		controller.commitSpeedField();
	}
};
