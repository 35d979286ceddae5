/*
 * Keeps the controller's option flag in step with the check box. Checking it applies a third value
 * of 10; clearing it re-applies the stored third value, which the checked path leaves untouched.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UsbRailOptionCheckBoxListener implements ActionListener
{
	final UsbRailController owner;

	UsbRailOptionCheckBoxListener(UsbRailController owner) 
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) 
	{
		if(owner.optionCheckBox.isSelected())
		{
			UsbRailController.setOptionEnabled(owner, true);
			owner.applyThirdValue(10);
		}
		else
		{
			UsbRailController.setOptionEnabled(owner, false);
			owner.applyThirdValue(UsbRailController.thirdValue(owner));			
		}
	}
};
