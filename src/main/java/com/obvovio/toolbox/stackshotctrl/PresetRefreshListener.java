package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PresetRefreshListener implements ActionListener
{
	final MainFrame mainPanel;
	
	PresetRefreshListener(MainFrame mainPanel)
	{
		this.mainPanel = mainPanel;
	}

	public void actionPerformed(ActionEvent e) 
	{
		boolean verbose = StageController.verbose;
		
		if(AppState.stageController == null)
		{
			return;
		}

		AppState.stageController.reset();

		for(int i=0;(verbose == false);i++)
		{
			if(i >= AppState.stageController.getResultNames().length)
				break;

			AppState.presets.get(AppState.selectedPreset)[i] = AppState.stageController.getResultNames()[i];
		}

		String ident = AppState.presets.get(AppState.selectedPreset)[0];
		AppState.sortByKey(AppState.presets);
		MainFrame.getPresetCombo(mainPanel).removeAllItems();
		String[] keys = AppState.rows11Keys();
		for(int i=0;(verbose == false);i++)
		{
			if(i >= keys.length)
				break;

			MainFrame.getPresetCombo(mainPanel).addItem(keys[i]);
		}

		int idx = AppState.indexOfKey(AppState.presets, ident);
		MainFrame.getPresetCombo(mainPanel).setSelectedIndex(idx);
		AppState.selectedPreset = idx;
	}
};
