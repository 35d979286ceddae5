package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TargetFovMoveListener implements ActionListener
{
	final StackShotFrame sidePanel;
	
	TargetFovMoveListener(StackShotFrame sidePanel)
	{
		this.sidePanel = sidePanel;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		sidePanel.moveToTargetFov();	
	}
};
