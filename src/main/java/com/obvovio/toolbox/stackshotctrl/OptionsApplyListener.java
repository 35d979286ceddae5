package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsApplyListener implements ActionListener
{
	final FocusHandler optionsPanel;

	OptionsApplyListener(FocusHandler optionsPanel) 
	{
		this.optionsPanel = optionsPanel;
	}

	public void actionPerformed(ActionEvent e) 
	{
		optionsPanel.commitName();
	} 
};
