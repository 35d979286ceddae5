package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus-lost handler that routes to StackShotFrame.commitFocalLength().
 */
class FocusCommitHandler extends FocusAdapter {
	final StackShotFrame owner;

	FocusCommitHandler(StackShotFrame owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.commitFocalLength();
	}

} // end FocusCommitHandler
