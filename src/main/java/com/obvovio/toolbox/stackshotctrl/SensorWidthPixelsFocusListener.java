/*
 * Commits the sensor width-in-pixels field whenever it loses focus, mirroring
 * SensorWidthPixelsActionListener's handling of Enter.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SensorWidthPixelsFocusListener extends FocusAdapter
{
	final StackShotFrame owner;
	
	SensorWidthPixelsFocusListener(StackShotFrame owner)
	{
		this.owner = owner;
	}

	public void focusLost(FocusEvent e) 
	{
		owner.commitSensorWidthPixels();
	}		
};
