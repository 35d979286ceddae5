/*
 * Commits the sensor height-in-pixels field when Enter is pressed; SensorHeightPixelsFocusListener
 * does the same on focus loss.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SensorHeightPixelsActionListener implements ActionListener {
	final StackShotFrame owner;

	SensorHeightPixelsActionListener(final StackShotFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(final ActionEvent evt) {
		owner.commitSensorHeightPixels();
	}
}
