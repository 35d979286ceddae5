package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Notifies the owner when the counter field loses focus.
 */
class CounterFocusListener extends FocusAdapter {
	
final FocusHandler owner;
	
	CounterFocusListener( FocusHandler owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent ev) {
		owner.sixthValueFocusLost();
	} 

}
