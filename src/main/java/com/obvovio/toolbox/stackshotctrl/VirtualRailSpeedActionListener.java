/*
 * Passes every action event it receives to commitSpeedField on the virtual rail controller given
 * at construction, and keeps no other state.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VirtualRailSpeedActionListener implements ActionListener {
	final VirtualRailController owner;

	VirtualRailSpeedActionListener(final VirtualRailController owner) {
		this.owner = owner;
	}

	public void actionPerformed(final ActionEvent evt) {
		owner.commitSpeedField();
	}
}
