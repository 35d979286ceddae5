/*
 * When the combo editor loses focus, any typed text is replaced by the name of the preset at
 * lensPresetIndex, or by blank text when no presets exist.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

class LensPresetEditorFocusHandler extends FocusAdapter {

	final StackShotFrame owner;

	LensPresetEditorFocusHandler( StackShotFrame owner ) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		int selectedIndex = AppState.lensPresetIndex;
		JTextField editor = (JTextField)StackShotFrame.getLensPresetCombo(owner).getEditor().getEditorComponent();
		if( AppState.lensPresetRows.size() > 0 ) {
			editor.setText(AppState.lensPresetRows.get(selectedIndex)[0]);
		} else {
			editor.setText("");
		}
	}

}
