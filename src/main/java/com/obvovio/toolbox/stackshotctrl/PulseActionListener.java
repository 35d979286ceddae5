package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwards the action to the owner's pulse commit
class PulseActionListener implements ActionListener {
	
	final ShotSettingsDialog owner;
	
	PulseActionListener( ShotSettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
			owner.commitPulse();
	}

}
