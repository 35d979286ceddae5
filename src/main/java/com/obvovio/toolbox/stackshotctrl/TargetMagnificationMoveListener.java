package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TargetMagnificationMoveListener  implements ActionListener
{
	final StackShotFrame sidePanel;
	
	TargetMagnificationMoveListener(StackShotFrame sidePanel)
	{
		this.sidePanel = sidePanel;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		sidePanel.moveToTargetMagnification();
	}
};
