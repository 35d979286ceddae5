package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ControllerSecondActionListener 
	implements ActionListener 
{
	final FocusHandler owner;
	
	ControllerSecondActionListener(FocusHandler owner) 
	{
	  this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e) 
	{
	  this.owner.commitSecondValueField();
	} 
}
