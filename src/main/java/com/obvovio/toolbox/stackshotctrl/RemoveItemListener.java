/*
 * Deletes the preset row named by the combo's current selection from AppState.railPresetRows,
 * refills the combo from AppState.railPresetNames(), resets the selection to index 0 and
 * reconnects through connectSelectedRail. With nothing selected it returns before touching any
 * state.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Removes the selected preset, rebuilds the preset combo and selects the
 * first remaining row.
 */
class RemoveItemListener implements ActionListener {
	final MainFrame owner;

	RemoveItemListener(MainFrame owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		boolean verbose = StageController.verbose;

		String rmid = (String) MainFrame.getPresetCombo(owner)
				.getSelectedItem();

		if (rmid == null) {
			return;
		}
		// When no row has this key, indexOfKey gives -1. Nothing is removed and the combo is left
		// as it is, but the selection reset and reconnect below still run.
		int removeidx = AppState.indexOfKey(AppState.railPresetRows, rmid);
		if (removeidx != -1) {
			AppState.railPresetRows.remove(removeidx);

			// Rebuild the preset picker.
			MainFrame.getPresetCombo(owner).removeAllItems();
			String[] names = AppState.railPresetNames();
			int iNames = 0;
			int checkBound;
			if (verbose) {
				checkBound = 0;
			} else {
				checkBound = 1;
			}
			while (true) {
				if (checkBound != 0) {
					if (iNames >= names.length) {
						break;
					}
					checkBound = 0;
				} else {
					MainFrame.getPresetCombo(owner).addItem(names[iNames]);
					iNames++;
					checkBound = 1;
				}
			}
		}

		AppState.railPresetIndex = 0;

		// This guard skips setSelectedIndex(0) when no rows remain, since JComboBox rejects an
		// index beyond an empty list. connectSelectedRail still runs without a selection.
		if (AppState.railPresetRows.size() > 0)
			MainFrame.getPresetCombo(owner).setSelectedIndex(0);

		owner.connectSelectedRail(1, false);
	}

} // end RemoveItemListener
