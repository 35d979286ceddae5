package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Notifies the owner when the field loses focus.
 */
class FieldFocusListener extends FocusAdapter {
	
	final FocusHandler owner;
	
	FieldFocusListener( FocusHandler owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.nameFocusLost();
	}

}
