package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus-lost handler that commits the value via
 * StackShotFrame.commitEndFov().
 */
class EndFovFocusListener extends FocusAdapter {
	final StackShotFrame owner;

	EndFovFocusListener(StackShotFrame owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		// Pairs with EndFovActionListener, so the value commits on Enter or on leaving the field.
		owner.commitEndFov();
	}

} // end EndFovFocusListener
