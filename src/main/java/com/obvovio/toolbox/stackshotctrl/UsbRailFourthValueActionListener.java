/*
 * Forwards every action event it receives to commitFourthValueField on the owning rail controller;
 * the event object itself is ignored.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UsbRailFourthValueActionListener 
	implements ActionListener 
{
	final UsbRailController owner;
	
	UsbRailFourthValueActionListener(UsbRailController owner) 
	{
	  this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e) 
	{
	  this.owner.commitFourthValueField();
	} 
}
