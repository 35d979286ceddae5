/*
 * Adds a rail preset: builds an identifier from a decoded prefix and the next free index, appends
 * a row to the shared preset table, re-sorts it, rebuilds the owner's combo, selects the new entry
 * and connects that rail.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddPresetListener implements ActionListener
{
	final MainFrame owner;
	/**
	 * Set once in the static block; index 1 prefixes new identifiers, and index 0 fills the second
	 * column of each new row.
	 */
	private static final String strings[] = new String[2];
	
	static 
	{
		String encoded[] = { "", "" };
	
		for(int n = 0; n < encoded.length; n++)
		{
			char c[] = encoded[n].toCharArray();
	
			// undo the per-character XOR applied to the stored text
			for(int i = 0; i < c.length; i++)
			{
				int key;
				switch(i % 5)
				{
					case 0: key = 108; break;
					case 1: key = 75; break;
					case 2: key = 85; break;
					case 3: key = 36; break;
					default: key = 41; break;
				}
				c[i] = (char)(c[i] ^ key);
			}
	
			strings[n] = new String(c).intern();
		}
	}
	
	
	AddPresetListener(MainFrame owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent ev) 
	{
		boolean verbose = StageController.verbose;

		String ident = strings[1] + AppState.nextFreeIndex(strings[1]);

		// The new row has eleven columns: the identifier, the decoded text, then nine empty
		// fields.
		AppState.railPresetRows.add(new String[]{ ident, strings[0], "", "", "", "", "", "", "", "", "" });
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
		// The table row index doubles as the combo index, so the combo must list names in the
		// table's sorted order.
		MainFrame.getPresetCombo(owner).setSelectedIndex(idx); 
		AppState.railPresetIndex = idx;
		owner.connectSelectedRail(1, true); 
	}
};
