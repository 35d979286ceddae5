package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IntervalToggleListener implements ActionListener
{
	final UsbRailController owner;

	IntervalToggleListener(UsbRailController owner) 
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) 
	{
		if(owner.intervalToggle.isSelected())
		{
			UsbRailController.setIntervalValue(owner, 10);
			owner.applyInterval(10);
		}
		else
		{
			UsbRailController.setIntervalValue(owner, 1);
			owner.applyInterval(1);		
		}
	}
};
