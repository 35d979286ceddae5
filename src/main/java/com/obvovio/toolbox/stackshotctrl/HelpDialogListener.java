package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpDialogListener implements ActionListener
{
	final MainFrame mainPanel;

	HelpDialogListener(MainFrame mainPanel) 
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
