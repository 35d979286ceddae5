/*
 * Commits the sensor height-in-pixels field whenever it loses focus, mirroring
 * SensorHeightPixelsActionListener's handling of Enter.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SensorHeightPixelsFocusListener extends FocusAdapter
{
	final StackShotFrame owner;
	
	SensorHeightPixelsFocusListener(StackShotFrame owner)
	{
		this.owner = owner;
	}

	public void focusLost(FocusEvent e) 
	{
		owner.commitSensorHeightPixels();
	}
};
