package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Notifies the owner when the field loses focus.
 */
class UsbRailNameFocusListener extends FocusAdapter {
	
	final UsbRailController owner;
	
	UsbRailNameFocusListener( UsbRailController owner) {
		this.owner = owner;
	}

	/**
	 * Uses the same commit method as Enter, so both paths store the same name.
	 */
	@Override
	public void focusLost(FocusEvent e) {
		owner.commitName();
	}

}
