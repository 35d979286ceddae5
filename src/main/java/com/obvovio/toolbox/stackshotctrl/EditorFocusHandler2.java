package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

/**
 * Blur handler for the aperture combo's editor. Restores the text of the
 * entry at AppState.numOffset in AppState.rows5, or
 * clears the editor if that list is empty.
 */
class EditorFocusHandler2 extends FocusAdapter {
	final StackShotFrame owner;

	EditorFocusHandler2(StackShotFrame owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		int selectedIndex = AppState.numOffset;
		JTextField field = (JTextField) StackShotFrame
				.getApertureCombo(owner).getEditor()
				.getEditorComponent();
		if (AppState.rows5.size() > 0) {
			field.setText(AppState.rows5.get(selectedIndex)[0]);
			if (!StageController.verbose) {
				return;
			}
		}
		field.setText("");
	}

} // end EditorFocusHandler2
