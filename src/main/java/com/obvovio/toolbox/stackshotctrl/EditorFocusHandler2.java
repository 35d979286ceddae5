package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

/**
 * Blur handler for the aperture combo's editor. Restores the text of the
 * entry at AppState.subApertureIndex in AppState.subApertureFallbacks, or
 * clears the editor if that list is empty.
 */
class EditorFocusHandler2 extends FocusAdapter {
	final StackShotFrame owner;

	EditorFocusHandler2(StackShotFrame owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent focusevent) {
		int fcsnum = AppState.subApertureIndex;
		JTextField field = (JTextField) StackShotFrame
				.getApertureCombo(owner).getEditor()
				.getEditorComponent();
		if (AppState.subApertureFallbacks.size() > 0) {
			field.setText(AppState.subApertureFallbacks.get(fcsnum)[0]);
			if (!StageController.verbose) {
				return;
			}
		}
		field.setText("");
	}

} // end EditorFocusHandler2
