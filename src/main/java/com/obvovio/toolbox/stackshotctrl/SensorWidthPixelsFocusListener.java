package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SensorWidthPixelsFocusListener extends FocusAdapter
{
	final StackShotFrame sidePanel;
	
	SensorWidthPixelsFocusListener(StackShotFrame sidePanel)
	{
		this.sidePanel = sidePanel;
	}

	public void focusLost(FocusEvent e) 
	{
		sidePanel.commitSensorWidthPixels();
	}		
};
