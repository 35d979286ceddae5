/*
 * Commits the sensor height field whenever it loses focus, mirroring the Enter handling in
 * SensorHeightActionListener.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SensorHeightFocusListener extends FocusAdapter
{
	final StackShotFrame owner;
	
	SensorHeightFocusListener(StackShotFrame owner)
	{
		this.owner = owner;
	}

	public void focusLost(FocusEvent e) 
	{
		owner.commitSensorHeight();
	}		  
};
