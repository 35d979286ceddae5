package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SidePanelFocusLostHandler extends FocusAdapter
{
	final StackShotFrame sidePanel;
	
	SidePanelFocusLostHandler(StackShotFrame sidePanel)
	{
		this.sidePanel = sidePanel;
	}

	public void focusLost(FocusEvent e) 
	{
		sidePanel.commitSensorWidth();
	}
};
