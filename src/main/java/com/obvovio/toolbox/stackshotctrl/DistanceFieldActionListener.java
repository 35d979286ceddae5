package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DistanceFieldActionListener implements ActionListener
{
	final MainFrame mainPanel;

	DistanceFieldActionListener(MainFrame mainPanel) {
		this.mainPanel = mainPanel;
	}

	public void actionPerformed(ActionEvent e) {
		if(AppState.controller == null)
		{
			return;
		}
		
		mainPanel.validateInputs(1);
	}
};
