/*
 * Forwards every action event it receives to commitThirdValueField on the owning rail controller;
 * the event object itself is ignored.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UsbRailThirdValueActionListener 
	implements ActionListener 
{
	final UsbRailController owner;
	
	UsbRailThirdValueActionListener(UsbRailController owner) 
	{
	  this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e) 
	{
	  this.owner.commitThirdValueField();
	} 
}
