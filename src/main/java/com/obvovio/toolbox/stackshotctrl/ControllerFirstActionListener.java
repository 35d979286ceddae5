package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ControllerFirstActionListener 
	implements ActionListener 
{
	final FocusHandler owner;
	
	ControllerFirstActionListener(FocusHandler owner) 
	{
	  this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e) 
	{
	  this.owner.commitFirstValueField();
	} 
}
