package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwards the action to the owner's settle commit
class SettleTimeActionListener implements ActionListener {
	
	/**
	 * Commits settle time on Enter. SettleTimeFocusListener covers leaving the field.
	 */
	final ShotSettingsDialog owner;
	
	SettleTimeActionListener( ShotSettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
			owner.commitSettleTime();
	}

}
