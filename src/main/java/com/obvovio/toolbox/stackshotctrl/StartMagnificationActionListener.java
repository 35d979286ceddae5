/*
 * Guards a StackShotFrame's start magnification field, so that an action with non-numeric text
 * never triggers a recalculation.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// recalculates on valid input, otherwise restores the start reading's magnification
class StartMagnificationActionListener implements ActionListener {
	
	final StackShotFrame owner;
	
	StartMagnificationActionListener( StackShotFrame owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		// Invalid text is thrown away by writing the stored AppState value back through the shared
		// AppState.df formatter.
		if (AppState.isNumeric(StackShotFrame.getStartMagnificationField(owner).getText()))
			owner.recalculate();
		else
			StackShotFrame.getStartMagnificationField(owner).setText(AppState.df.format(AppState.startReadingMagnification));
	}
}
