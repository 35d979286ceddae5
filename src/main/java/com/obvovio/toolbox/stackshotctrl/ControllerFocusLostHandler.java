package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ControllerFocusLostHandler extends FocusAdapter
{
	final CommandHandler controller;
	
	ControllerFocusLostHandler(CommandHandler controller)
	{
		this.controller = controller;
	}

	public void focusLost(FocusEvent e) 
	{
		controller.nameFieldFocusLost();
	}
};
