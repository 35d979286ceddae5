/*
 * Pressing Enter in the total field runs MainFrame.validateInputs(1), the same check as the step
 * field, and only while a rail controller exists.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TotalFieldActionListener implements ActionListener
{
	final MainFrame owner;

	TotalFieldActionListener(MainFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		if(AppState.controller == null)
		{
			return;
		}
		
		owner.validateInputs(1);
	}
};
