package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SensorWidthFocusListener extends FocusAdapter
{
	final StackShotFrame sidePanel;
	
	SensorWidthFocusListener(StackShotFrame sidePanel)
	{
		this.sidePanel = sidePanel;
	}

	public void focusLost(FocusEvent e) 
	{
		sidePanel.commitSensorWidth();
	}
};
