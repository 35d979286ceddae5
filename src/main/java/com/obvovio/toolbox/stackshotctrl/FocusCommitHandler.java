package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus-lost handler that routes to StackShotFrame.commitFirstValue().
 */
class FocusCommitHandler extends FocusAdapter {
	final StackShotFrame owner;

	FocusCommitHandler(StackShotFrame owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.commitFirstValue();
	}

} // end FocusCommitHandler
