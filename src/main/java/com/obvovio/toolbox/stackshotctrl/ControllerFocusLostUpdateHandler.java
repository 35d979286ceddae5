package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ControllerFocusLostUpdateHandler extends FocusAdapter
{
	final CommandHandler controller;
	
	ControllerFocusLostUpdateHandler(CommandHandler controller)
	{
		this.controller = controller;
	}

	public void focusLost(FocusEvent e) 
	{
		controller.firstFieldFocusLost();
	}
};
