package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UsbRailForceTenListener implements ActionListener
{
	final UsbRailController optionsPanel;

	UsbRailForceTenListener(UsbRailController optionsPanel) 
	{
		this.optionsPanel = optionsPanel;
	}

	public void actionPerformed(ActionEvent e) 
	{
		if(optionsPanel.modeToggle.isSelected())
		{
			UsbRailController.setModeEnabled(optionsPanel, true);
			optionsPanel.applyThirdValue(10);
		}
		else
		{
			UsbRailController.setModeEnabled(optionsPanel, false);
			optionsPanel.applyThirdValue(UsbRailController.currentThirdValue(optionsPanel));			
		}
	}
};
