package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ControllerSecondActionListener 
	implements ActionListener 
{
	final FocusHandler owner;
	
	ControllerSecondActionListener(FocusHandler paramFocusHandler) 
	{
	  this.owner = paramFocusHandler;
	}
	
	public void actionPerformed(ActionEvent paramActionEvent) 
	{
	  this.owner.onSecondAction();
	} 
}
