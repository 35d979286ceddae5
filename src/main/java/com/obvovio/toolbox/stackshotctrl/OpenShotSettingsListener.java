package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenShotSettingsListener implements ActionListener
{
	final MainFrame mainPanel;

	OpenShotSettingsListener(MainFrame mainPanel) 
	{
		this.mainPanel = mainPanel;
	}

	public void actionPerformed(ActionEvent e) {
		new ShotSettingsDialog();
		if(AppState.stackFrame != null)
		{
			AppState.stackFrame.recalculate();
		}
	}
};
