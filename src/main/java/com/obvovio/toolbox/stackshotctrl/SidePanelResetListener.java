package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SidePanelResetListener implements ActionListener
{
	final StackShotFrame sidePanel;
	
	SidePanelResetListener(StackShotFrame sidePanel)
	{
		this.sidePanel = sidePanel;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		sidePanel.moveToTargetFov();	
	}
};
