/*
 * Forwards every action event to the owning UsbRailController, which commits the fifth-value
 * field's text; the event object itself is never read.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls UsbRailController.commitFifthValueField() when the action fires.
 */
class UsbRailFifthValueActionListener implements ActionListener {
	final UsbRailController owner;

	UsbRailFifthValueActionListener(UsbRailController owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.commitFifthValueField();
	}

} // end UsbRailFifthValueActionListener
