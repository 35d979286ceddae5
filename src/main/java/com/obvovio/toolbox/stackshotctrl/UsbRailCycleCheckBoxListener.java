/*
 * The 10/1 check box sets the cycle count to 10 when selected and to 1 otherwise, storing the
 * value first and then sending it as setting 7 through applyCycleCount.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UsbRailCycleCheckBoxListener implements ActionListener
{
	final UsbRailController owner;

	UsbRailCycleCheckBoxListener(UsbRailController owner) 
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) 
	{
		if(owner.cycleCheckBox.isSelected())
		{
			UsbRailController.setCycleCount(owner, 10);
			owner.applyCycleCount(10);
		}
		else
		{
			UsbRailController.setCycleCount(owner, 1);
			owner.applyCycleCount(1);		
		}
	}
};
