/*
 * When the count field fires its action, calls validateInputs(1) on the owner; without a
 * controller the event is ignored.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CountFieldActionListener implements ActionListener
{
	final MainFrame owner;
	
	CountFieldActionListener(MainFrame owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		if(AppState.controller == null)
		{
			return;
		}
		
		owner.validateInputs(1);		
	}
};
