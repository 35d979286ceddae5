package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AdvanceListener implements ActionListener
{
	final MainFrame mainPanel;
	
	AdvanceListener(MainFrame mainPanel)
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
