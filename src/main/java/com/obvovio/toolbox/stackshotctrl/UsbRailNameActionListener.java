package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UsbRailNameActionListener implements ActionListener
{
	final UsbRailController optionsPanel;

	UsbRailNameActionListener(UsbRailController optionsPanel) 
	{
		this.optionsPanel = optionsPanel;
	}

	public void actionPerformed(ActionEvent e) 
	{
		optionsPanel.commitName();
	} 
};
