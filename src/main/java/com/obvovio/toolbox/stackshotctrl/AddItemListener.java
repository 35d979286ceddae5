package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Adds a new preset row under a generated unique key, rebuilds the preset
 * combo and selects the new row.
 */
class AddItemListener implements ActionListener {
	final MainFrame owner;
	private static final String[] TEXT;

	// Decodes the string table.
	static {
		String[] table = new String[2];
		String[] target = table;
		int slot = 0;
		String encoded = "";
		int stage = -1;
		decode: while (true) {
			int currentStage = stage;
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			int limit = length;
			char[] buffer = chars;
			int done;
			if (length == 1) {
				done = 0;
			} else {
				done = 1;
			}
			while (true) {
				if (done == 0) {
					char[] work = buffer;
					int index = pos;
					while (true) {
						char c = work[index];
						int key;
						switch (pos % 5) {
						case 0:
							key = 81;
							break;
						case 1:
							key = 16;
							break;
						case 2:
							key = 94;
							break;
						case 3:
							key = 96;
							break;
						default:
							key = 24;
							break;
						}
						work[index] = (char) (c ^ key);
						pos++;
						if (limit != 0) {
							break;
						}
						work = buffer;
						index = limit;
					}
					done = 1;
					continue;
				}
				if (limit <= pos) {
					String decoded = new String(buffer).intern();
					switch (currentStage) {
					case 0:
						target[slot] = decoded;
						TEXT = table;
						break decode;
					default:
						target[slot] = decoded;
						target = table;
						slot = 1;
						encoded = "";
						stage = 0;
						continue decode;
					}
				}
				done = 0;
			}
		}
	}

	AddItemListener(MainFrame owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		boolean verbose = StageController.verbose;

		String presetName = TEXT[1];
		String presetKey = presetName + AppState.nextFreeIndex(presetName);

		AppState.railPresetRows.add(new String[] { presetKey,
				TEXT[0],
				"", "", "", "", "",
				"", "", "", "" });
		AppState.sortByKey(AppState.railPresetRows);

		// Rebuild the preset picker from the sorted key set.
		MainFrame.getPresetCombo(owner).removeAllItems();

		String[] keys = AppState.railPresetNames();

		int idx = 0;
		int checkBound;
		if (verbose) {
			checkBound = 0;
		} else {
			checkBound = 1;
		}

		while (true) {
			if (checkBound != 0) {
				if (idx < keys.length) {
					checkBound = 0;
					continue;
				}

				// Select the newly added row — its new position is looked up by exact key
				// rather than assumed to be the last entry.
				idx = AppState.indexOfKey(AppState.railPresetRows, presetKey);
				MainFrame.getPresetCombo(owner).setSelectedIndex(idx);
				AppState.railPresetIndex = idx;
				owner.connectSelectedRail(1, true);
				if (!verbose) {
					return;
				}
			} else {
				MainFrame.getPresetCombo(owner).addItem(keys[idx]);
			}
			idx++;
			checkBound = 1;
		}
	}

} // end AddItemListener
