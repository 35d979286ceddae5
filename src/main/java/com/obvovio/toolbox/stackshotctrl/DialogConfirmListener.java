package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
 * Confirm listener for the configure dialog.
 * Operating phases:
 *   1. Reapply the handler's current settings.
 *   2. Close the dialog.
 */
class DialogConfirmListener implements ActionListener {
	final FocusHandler owner;
	private final JDialog dialog;

	DialogConfirmListener(FocusHandler owner, JDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.connect(
				owner.disconnect());
		dialog.dispose();
	}

} // end DialogConfirmListener
