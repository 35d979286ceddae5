package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ControllerThirdActionListener 
	implements ActionListener 
{
	final FocusHandler owner;
	
	ControllerThirdActionListener(FocusHandler paramFocusHandler) 
	{
	  this.owner = paramFocusHandler;
	}
	
	public void actionPerformed(ActionEvent paramActionEvent) 
	{
	  this.owner.onThirdAction();
	} 
}
