package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// recalculates on valid input, otherwise restores the default value
class InputValidationListener implements ActionListener {
	
	final StackShotFrame owner;
	
	InputValidationListener( StackShotFrame owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		if (AppState.isNumeric(StackShotFrame.getStartMagnificationField(owner).getText()))
			owner.recalculate();
		else
			StackShotFrame.getStartMagnificationField(owner).setText(AppState.df.format(AppState.baseMagnification));
	}
}
