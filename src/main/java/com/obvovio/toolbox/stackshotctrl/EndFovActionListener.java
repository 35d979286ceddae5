package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwards the action to the owner's end FOV commit
class EndFovActionListener implements ActionListener {
	
	final StackShotFrame owner;
	
	EndFovActionListener( StackShotFrame owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Enter commits the end FOV. EndFovFocusListener commits it on focus loss.
		owner.commitEndFov();
	}

}
