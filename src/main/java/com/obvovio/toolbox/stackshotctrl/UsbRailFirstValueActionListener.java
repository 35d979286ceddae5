/*
 * Forwards every action event it receives to commitFirstValueField on the owning rail controller;
 * the event object itself is ignored.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UsbRailFirstValueActionListener 
	implements ActionListener 
{
	final UsbRailController owner;
	
	UsbRailFirstValueActionListener(UsbRailController owner) 
	{
	  this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e) 
	{
	  this.owner.commitFirstValueField();
	} 
}
