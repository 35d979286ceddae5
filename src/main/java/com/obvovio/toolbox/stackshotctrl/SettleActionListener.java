package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwards the action to the owner's settle commit
class SettleActionListener implements ActionListener {
	
	final ShotSettingsDialog owner;
	
	SettleActionListener( ShotSettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
			owner.commitSettle();
	}

}
