package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

/**
 * Blur handler for the sensor preset combo's editor. Restores the text of the
 * entry at AppState.sensorPresetIndex in AppState.sensorPresetRows, or
 * clears the editor if that list is empty.
 */
class SensorPresetEditorFocusHandler extends FocusAdapter {
	final StackShotFrame owner;

	SensorPresetEditorFocusHandler(StackShotFrame owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		// sensorPresetIndex must be a valid row index whenever the list is non-empty, or get
		// throws.
		int selectedIndex = AppState.sensorPresetIndex;
		JTextField field = (JTextField) StackShotFrame
				.getSensorPresetCombo(owner).getEditor()
				.getEditorComponent();
		if (AppState.sensorPresetRows.size() > 0) {
			// Focus loss discards typed text and shows the stored name of the current preset.
			field.setText(AppState.sensorPresetRows.get(selectedIndex)[0]);
			if (!StageController.verbose) {
				return;
			}
		}
		field.setText("");
	}

} // end SensorPresetEditorFocusHandler
