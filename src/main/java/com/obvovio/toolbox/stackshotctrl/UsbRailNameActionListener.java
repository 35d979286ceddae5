/*
 * Forwards each action event to the owner UsbRailController so it commits the edited rail name.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UsbRailNameActionListener implements ActionListener
{
	final UsbRailController owner;

	UsbRailNameActionListener(UsbRailController owner) 
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) 
	{
		owner.commitName();
	} 
};
