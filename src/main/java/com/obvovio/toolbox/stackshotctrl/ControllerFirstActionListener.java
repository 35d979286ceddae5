package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ControllerFirstActionListener 
	implements ActionListener 
{
	final FocusHandler owner;
	
	ControllerFirstActionListener(FocusHandler paramFocusHandler) 
	{
	  this.owner = paramFocusHandler;
	}
	
	public void actionPerformed(ActionEvent paramActionEvent) 
	{
	  this.owner.onFirstAction();
	} 
}
