package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BackwardPausedResumeKeyAction extends AbstractAction
{
	final MainFrame mainPanel;
	
	BackwardPausedResumeKeyAction(MainFrame mainPanel)
	{
		this.mainPanel = mainPanel;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		mainPanel.onStartButton(e);
	}
};
