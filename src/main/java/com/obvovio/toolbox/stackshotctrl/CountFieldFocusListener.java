package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

// revalidates the step and count for the current mode when the field loses focus
class CountFieldFocusListener extends FocusAdapter {
	
	final MainFrame owner;
	
	CountFieldFocusListener( MainFrame owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent ev) {
		// Same guard and validation as the Enter action. With no controller the field is left
		// untouched.
		if( AppState.controller == null ) return;
		owner.validateInputs(1);
	} 

}
