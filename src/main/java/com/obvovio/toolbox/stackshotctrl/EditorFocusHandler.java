package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

class EditorFocusHandler extends FocusAdapter {

	final StackShotFrame owner;

	EditorFocusHandler( StackShotFrame owner ) {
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
