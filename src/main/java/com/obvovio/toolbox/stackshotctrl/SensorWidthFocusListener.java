/*
 * Commits the sensor width field whenever it loses focus, mirroring SensorWidthActionListener's
 * handling of Enter.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SensorWidthFocusListener extends FocusAdapter
{
	final StackShotFrame owner;
	
	SensorWidthFocusListener(StackShotFrame owner)
	{
		this.owner = owner;
	}

	public void focusLost(FocusEvent e) 
	{
		owner.commitSensorWidth();
	}
};
