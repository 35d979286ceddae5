/*
 * When the lens preset popup closes, loads the chosen preset's focal length, f-number and pupil
 * ratio into their fields, committing each, and records its index; a name not in the list restores
 * the previous selection instead.
 */
package com.obvovio.toolbox.stackshotctrl;

import javax.swing.JTextField;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class LensPresetSelectListener implements PopupMenuListener {
	final StackShotFrame owner;

	LensPresetSelectListener(final StackShotFrame owner) {
		this.owner = owner;
	}

	public void popupMenuCanceled(final PopupMenuEvent e) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void popupMenuWillBecomeInvisible(final PopupMenuEvent e) {
		boolean verbose = StageController.verbose;
		final String desc = (String)StackShotFrame.getLensPresetCombo(owner).getSelectedItem();
		if (desc == null)
			return;
		int selection = AppState.indexOfKey(AppState.lensPresetRows, desc);
		// A name not in the list reverts the combo and editor to the preset at lensPresetIndex, or
		// blanks the editor when no presets exist; outside verbose mode no values are loaded.
		if (selection == -1) {
			selection = AppState.lensPresetIndex;
			final JTextField editor = (JTextField)
			StackShotFrame.getLensPresetCombo(owner).getEditor().getEditorComponent();
			if (AppState.lensPresetRows.size() > 0) {
				StackShotFrame.getLensPresetCombo(owner).setSelectedIndex(selection);
				editor.setText(AppState.lensPresetRows.get(selection)[0]);
				if (!verbose)
					return;
			}
			editor.setText("");
			if (!verbose)
				return;
		}
		final String focalLength = AppState.lensPresetRows.get(selection)[1];
		final String fNumber = AppState.lensPresetRows.get(selection)[2];
		final String pupilRatio = AppState.lensPresetRows.get(selection)[3];
		// Each value is set and then committed before the next, the same sequence the delete
		// listener uses.
		StackShotFrame.getFocalLengthField(owner).setText(focalLength);
		owner.commitFocalLength();
		StackShotFrame.getFNumberField(owner).setText(fNumber);
		owner.commitFNumber();
		StackShotFrame.getPupilRatioField(owner).setText(pupilRatio);
		owner.commitPupilRatio();
		AppState.lensPresetIndex = selection;
	}

	public void popupMenuWillBecomeVisible(final PopupMenuEvent e) {
	}

}
