/*
 * Forwards every focus loss on the watched component to the controller, which commits the name
 * field's contents.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class VirtualRailNameFocusListener extends FocusAdapter
{
	final VirtualRailController controller;
	
	VirtualRailNameFocusListener(VirtualRailController controller)
	{
		this.controller = controller;
	}

	public void focusLost(FocusEvent e) 
	{
		controller.commitNameField();
	}
};
