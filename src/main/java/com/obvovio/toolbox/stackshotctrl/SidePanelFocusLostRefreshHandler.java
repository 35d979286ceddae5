package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SidePanelFocusLostRefreshHandler extends FocusAdapter
{
	final StackShotFrame sidePanel;
	
	SidePanelFocusLostRefreshHandler(StackShotFrame sidePanel)
	{
		this.sidePanel = sidePanel;
	}

	public void focusLost(FocusEvent e) 
	{
		sidePanel.commitSensorHeightPixels();
	}
};
