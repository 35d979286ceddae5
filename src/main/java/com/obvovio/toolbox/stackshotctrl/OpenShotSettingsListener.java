/*
 * Creates the shot settings dialog, then, once its constructor has returned, makes the stack frame
 * recalculate if that frame exists.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenShotSettingsListener implements ActionListener
{
	final MainFrame owner;

	OpenShotSettingsListener(MainFrame owner) 
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		new ShotSettingsDialog();
		if(AppState.stackFrame != null)
		{
			AppState.stackFrame.recalculate();
		}
	}
};
