/*
 * Commits the sensor width-in-pixels field when Enter is pressed; SensorWidthPixelsFocusListener
 * does the same on focus loss.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SensorWidthPixelsActionListener implements ActionListener {
	final StackShotFrame owner;

	SensorWidthPixelsActionListener(final StackShotFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(final ActionEvent evt) {
		owner.commitSensorWidthPixels();
	}
}
