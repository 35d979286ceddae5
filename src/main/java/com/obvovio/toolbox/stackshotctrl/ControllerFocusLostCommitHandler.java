package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ControllerFocusLostCommitHandler extends FocusAdapter
{
	final CommandHandler controller;
	
	ControllerFocusLostCommitHandler(CommandHandler controller)
	{
		this.controller = controller;
	}

	public void focusLost(FocusEvent e) 
	{
		controller.secondFieldFocusLost();
	}
};
