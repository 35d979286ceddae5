package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IntervalToggleListener implements ActionListener
{
	final UsbRailController optionsPanel;

	IntervalToggleListener(UsbRailController optionsPanel) 
	{
		this.optionsPanel = optionsPanel;
	}

	public void actionPerformed(ActionEvent e) 
	{
		if(optionsPanel.intervalToggle.isSelected())
		{
			UsbRailController.setIntervalValue(optionsPanel, 10);
			optionsPanel.applyInterval(10);
		}
		else
		{
			UsbRailController.setIntervalValue(optionsPanel, 1);
			optionsPanel.applyInterval(1);		
		}
	}
};
