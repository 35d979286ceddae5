package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SidePanelFocusLostSyncHandler extends FocusAdapter
{
	final StackShotFrame sidePanel;
	
	SidePanelFocusLostSyncHandler(StackShotFrame sidePanel)
	{
		this.sidePanel = sidePanel;
	}

	public void focusLost(FocusEvent e) 
	{
		sidePanel.commitSensorHeight();
	}		  
};
