package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ControllerThirdActionListener 
	implements ActionListener 
{
	final FocusHandler owner;
	
	ControllerThirdActionListener(FocusHandler owner) 
	{
	  this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e) 
	{
	  this.owner.commitThirdValueField();
	} 
}
