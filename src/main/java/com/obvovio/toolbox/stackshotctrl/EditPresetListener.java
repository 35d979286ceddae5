/*
 * Shows the controller's settings dialog, copies its settings row into the selected rail preset,
 * re-sorts the presets, rebuilds the preset combo and reselects the edited preset by its key.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditPresetListener implements ActionListener
{
	final MainFrame owner;
	
	EditPresetListener(MainFrame owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) 
	{
		boolean verbose = StageController.verbose;
		
		if(AppState.controller == null)
		{
			return;
		}

		AppState.controller.showSettingsDialog();

		for(int i=0;(verbose == false);i++)
		{
			if(i >= AppState.controller.getSettingsRow().length)
				break;

			AppState.railPresetRows.get(AppState.railPresetIndex)[i] = AppState.controller.getSettingsRow()[i];
		}

		// Captured before sortByKey so the preset can be found again by key afterwards, since its
		// index may change.
		String ident = AppState.railPresetRows.get(AppState.railPresetIndex)[0];
		AppState.sortByKey(AppState.railPresetRows);
		MainFrame.getPresetCombo(owner).removeAllItems();
		String[] keys = AppState.railPresetNames();
		for(int i=0;(verbose == false);i++)
		{
			if(i >= keys.length)
				break;

			MainFrame.getPresetCombo(owner).addItem(keys[i]);
		}

		int idx = AppState.indexOfKey(AppState.railPresetRows, ident);
		MainFrame.getPresetCombo(owner).setSelectedIndex(idx);
		AppState.railPresetIndex = idx;
	}
};
