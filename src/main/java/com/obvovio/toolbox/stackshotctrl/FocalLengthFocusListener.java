/*
 * Focus loss and the action listener share one commit path, so either way of leaving the focal
 * length field applies the same commitFocalLength logic.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus-lost handler that routes to StackShotFrame.commitFocalLength().
 */
class FocalLengthFocusListener extends FocusAdapter {
	final StackShotFrame owner;

	FocalLengthFocusListener(StackShotFrame owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.commitFocalLength();
	}

} // end FocalLengthFocusListener
