package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModeToggleListener2 implements ActionListener
{
	final FocusHandler optionsPanel;

	ModeToggleListener2(FocusHandler optionsPanel) 
	{
		this.optionsPanel = optionsPanel;
	}

	public void actionPerformed(ActionEvent e) 
	{
		if(optionsPanel.modeToggle.isSelected())
		{
			FocusHandler.setModeEnabled(optionsPanel, true);
			optionsPanel.applyThirdValue(10);
		}
		else
		{
			FocusHandler.setModeEnabled(optionsPanel, false);
			optionsPanel.applyThirdValue(FocusHandler.currentThirdValue(optionsPanel));			
		}
	}
};
