/*
 * Forwards every focus loss on the watched component to the controller, which commits the ramp
 * field's contents.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class VirtualRailRampFocusListener extends FocusAdapter
{
	final VirtualRailController controller;
	
	VirtualRailRampFocusListener(VirtualRailController controller)
	{
		this.controller = controller;
	}

	public void focusLost(FocusEvent e) 
	{
		controller.commitRampField();
	}
};
