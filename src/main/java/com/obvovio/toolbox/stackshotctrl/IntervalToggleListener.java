package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IntervalToggleListener implements ActionListener
{
	final FocusHandler optionsPanel;

	IntervalToggleListener(FocusHandler optionsPanel) 
	{
		this.optionsPanel = optionsPanel;
	}

	public void actionPerformed(ActionEvent e) 
	{
		if(optionsPanel.intervalToggle.isSelected())
		{
			FocusHandler.setIntervalValue(optionsPanel, 10);
			optionsPanel.applyInterval(10);
		}
		else
		{
			FocusHandler.setIntervalValue(optionsPanel, 1);
			optionsPanel.applyInterval(1);		
		}
	}
};
