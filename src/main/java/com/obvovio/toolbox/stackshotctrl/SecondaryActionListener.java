package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls FocusHandler.commitFifthValueField() when the action fires.
 */
class SecondaryActionListener implements ActionListener {
	final FocusHandler owner;

	SecondaryActionListener(FocusHandler owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.commitFifthValueField();
	}

} // end SecondaryActionListener
