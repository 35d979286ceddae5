package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwards the action to the owner's pulse commit
class ShutterPulseActionListener implements ActionListener {
	
	/**
	 * Commits shutter pulse on Enter. ShutterPulseFocusListener covers leaving the field.
	 */
	final ShotSettingsDialog owner;
	
	ShutterPulseActionListener( ShotSettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
			owner.commitShutterPulse();
	}

}
