package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
 * Confirm listener for the configure dialog.
 * Operating phases:
 *   1. Reapply the rail controller's current settings.
 *   2. Close the dialog.
 */
class UsbRailOkListener implements ActionListener {
	final UsbRailController owner;
	private final JDialog dialog;

	UsbRailOkListener(UsbRailController owner, JDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Order matters: disconnect() runs first, and the row it returns is the argument connect()
		// takes.
		owner.connect(
				owner.disconnect());
		dialog.dispose();
	}

} // end UsbRailOkListener
