/*
 * Deletes the lens preset named in the combo and rebuilds the combo list. It then selects the
 * first remaining preset and loads its focal length, f-number and pupil ratio, committing each.
 * When no presets are left, the editor is blanked.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

class LensPresetDeleteListener implements ActionListener {
	final StackShotFrame owner;

	LensPresetDeleteListener(StackShotFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		boolean verbose = StageController.verbose;
		String content = (String) StackShotFrame.getLensPresetCombo(owner)
				.getSelectedItem();

		if (content == null) {
			return;
		}

		int pos = AppState.indexOfKey(AppState.lensPresetRows, content);
		// An unknown name leaves the rows and the combo untouched, but the first preset is still
		// reselected below.
		if (pos != -1) {
			AppState.lensPresetRows.remove(pos);

			StackShotFrame.getLensPresetCombo(owner).removeAllItems();
			String[] keys = AppState.lensPresetNames();
			for (int i = 0; (verbose == false); i++) {
				if (i >= keys.length)
					break;

				StackShotFrame.getLensPresetCombo(owner).addItem(
						keys[i]);
			}
		}

		JTextField editor = (JTextField) StackShotFrame.getLensPresetCombo(owner)
				.getEditor().getEditorComponent();
		// Reset to 0 even when the list is now empty.
		AppState.lensPresetIndex = 0;

		if (AppState.lensPresetRows.size() > 0) {
			StackShotFrame.getLensPresetCombo(owner).setSelectedIndex(0);
			editor.setText(AppState.lensPresetRows.get(0)[0]);
			String focalLength = AppState.lensPresetRows.get(0)[1];
			String fNumber = AppState.lensPresetRows.get(0)[2];
			String pupilRatio = AppState.lensPresetRows.get(0)[3];
			// Each field is set and committed before the next, so each commit sees its own field's
			// new text.
			StackShotFrame.getFocalLengthField(owner).setText(focalLength);
			owner.commitFocalLength();
			StackShotFrame.getFNumberField(owner).setText(fNumber);
			owner.commitFNumber();
			StackShotFrame.getPupilRatioField(owner).setText(pupilRatio);
			owner.commitPupilRatio();
		} else {
			editor.setText("");
		}
	}
};
