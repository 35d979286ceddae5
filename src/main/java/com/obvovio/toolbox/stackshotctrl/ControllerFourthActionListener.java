package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ControllerFourthActionListener 
	implements ActionListener 
{
	final FocusHandler owner;
	
	ControllerFourthActionListener(FocusHandler paramFocusHandler) 
	{
	  this.owner = paramFocusHandler;
	}
	
	public void actionPerformed(ActionEvent paramActionEvent) 
	{
	  this.owner.onFourthAction();
	} 
}
