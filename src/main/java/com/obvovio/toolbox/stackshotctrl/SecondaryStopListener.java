package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls FocusHandler.commitSixthValueField() when the action fires.
 */
class SecondaryStopListener implements ActionListener {
	final FocusHandler owner;

	SecondaryStopListener(FocusHandler owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.commitSixthValueField();
	}

} // end SecondaryStopListener
