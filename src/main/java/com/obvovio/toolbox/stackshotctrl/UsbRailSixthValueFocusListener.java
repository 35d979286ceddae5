package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Notifies the owner when the sixth value field loses focus.
 */
class UsbRailSixthValueFocusListener extends FocusAdapter {
	
final UsbRailController owner;
	
	UsbRailSixthValueFocusListener( UsbRailController owner) {
		this.owner = owner;
	}

	/**
	 * Uses the same commit method as Enter, so both paths store the same sixth value.
	 */
	@Override
	public void focusLost(FocusEvent ev) {
		owner.commitSixthValueField();
	} 

}
