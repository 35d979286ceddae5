package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DistanceFieldActionListener implements ActionListener
{
	final MainFrame owner;

	DistanceFieldActionListener(MainFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		if(AppState.controller == null)
		{
			return;
		}
		
		owner.validateInputs(1);
	}
};
