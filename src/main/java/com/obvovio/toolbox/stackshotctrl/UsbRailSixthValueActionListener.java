/*
 * Forwards every action event to the owning UsbRailController, which commits the sixth-value
 * field's text; the event object itself is never read.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls UsbRailController.commitSixthValueField() when the action fires.
 */
class UsbRailSixthValueActionListener implements ActionListener {
	final UsbRailController owner;

	UsbRailSixthValueActionListener(UsbRailController owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.commitSixthValueField();
	}

} // end UsbRailSixthValueActionListener
