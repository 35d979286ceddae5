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
		int selectedIndex = AppState.numScale;
		JTextField editor = (JTextField)StackShotFrame.getSensorCombo(owner).getEditor().getEditorComponent();
		if( AppState.rows4.size() > 0 ) {
			editor.setText(AppState.rows4.get(selectedIndex)[0]);
		} else {
			editor.setText("");
		}
	}

}
