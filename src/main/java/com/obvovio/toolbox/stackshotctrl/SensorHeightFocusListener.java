package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SensorHeightFocusListener extends FocusAdapter
{
	final StackShotFrame sidePanel;
	
	SensorHeightFocusListener(StackShotFrame sidePanel)
	{
		this.sidePanel = sidePanel;
	}

	public void focusLost(FocusEvent e) 
	{
		sidePanel.commitSensorHeight();
	}		  
};
