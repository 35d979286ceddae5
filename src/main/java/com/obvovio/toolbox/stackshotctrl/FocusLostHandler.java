package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus-lost handler that commits the value through
 * StackShotFrame.commitStartFov().
 */
class FocusLostHandler extends FocusAdapter {
	final StackShotFrame owner;

	FocusLostHandler(StackShotFrame owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.commitStartFov();
	}

} // end FocusLostHandler
