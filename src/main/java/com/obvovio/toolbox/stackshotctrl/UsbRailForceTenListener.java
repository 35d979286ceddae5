package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UsbRailForceTenListener implements ActionListener
{
	final UsbRailController owner;

	UsbRailForceTenListener(UsbRailController owner) 
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) 
	{
		if(owner.modeToggle.isSelected())
		{
			UsbRailController.setModeEnabled(owner, true);
			owner.applyThirdValue(10);
		}
		else
		{
			UsbRailController.setModeEnabled(owner, false);
			owner.applyThirdValue(UsbRailController.currentThirdValue(owner));			
		}
	}
};
