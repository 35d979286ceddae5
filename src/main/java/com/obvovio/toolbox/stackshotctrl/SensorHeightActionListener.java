/*
 * Commits the sensor height field when Enter is pressed; SensorHeightFocusListener does the same
 * on focus loss.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SensorHeightActionListener implements ActionListener {
	final StackShotFrame owner;

	SensorHeightActionListener(final StackShotFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(final ActionEvent evt) {
		owner.commitSensorHeight();
	}
}
