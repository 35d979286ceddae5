package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CountFieldActionListener implements ActionListener
{
	final MainFrame mainPanel;
	
	CountFieldActionListener(MainFrame mainPanel)
	{
		this.mainPanel = mainPanel;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		if(AppState.controller == null)
		{
			return;
		}
		
		mainPanel.validateInputs(1);		
	}
};
