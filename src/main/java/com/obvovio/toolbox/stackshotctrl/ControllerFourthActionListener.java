package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ControllerFourthActionListener 
	implements ActionListener 
{
	final FocusHandler owner;
	
	ControllerFourthActionListener(FocusHandler owner) 
	{
	  this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e) 
	{
	  this.owner.commitFourthValueField();
	} 
}
