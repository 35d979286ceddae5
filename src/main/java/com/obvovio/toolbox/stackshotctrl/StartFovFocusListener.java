package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus-lost handler that commits the value through
 * StackShotFrame.commitStartFov().
 */
class StartFovFocusListener extends FocusAdapter {
	final StackShotFrame owner;

	StartFovFocusListener(StackShotFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Commits whether or not a rail is open, unlike the guarded start and step handlers.
	 */
	@Override
	public void focusLost(FocusEvent e) {
		owner.commitStartFov();
	}

} // end StartFovFocusListener
