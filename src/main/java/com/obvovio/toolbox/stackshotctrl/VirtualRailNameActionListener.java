/*
 * Forwards each action event to its controller's commitNameField and does nothing else.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VirtualRailNameActionListener implements ActionListener {
	VirtualRailNameActionListener(VirtualRailController controller) { this.controller = controller; }
	public void actionPerformed(ActionEvent evt) {
	    controller.commitNameField();
}
final VirtualRailController controller;
}
