package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SensorHeightPixelsFocusListener extends FocusAdapter
{
	final StackShotFrame sidePanel;
	
	SensorHeightPixelsFocusListener(StackShotFrame sidePanel)
	{
		this.sidePanel = sidePanel;
	}

	public void focusLost(FocusEvent e) 
	{
		sidePanel.commitSensorHeightPixels();
	}
};
