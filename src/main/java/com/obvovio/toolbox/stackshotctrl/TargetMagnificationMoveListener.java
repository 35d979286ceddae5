/*
 * Button handler that delegates to StackShotFrame.moveToTargetMagnification; unlike the main-frame
 * handlers, it does not check for an open rail.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TargetMagnificationMoveListener  implements ActionListener
{
	final StackShotFrame owner;
	
	TargetMagnificationMoveListener(StackShotFrame owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		owner.moveToTargetMagnification();
	}
};
