/*
 * Button handler that asks the StackShotFrame to move to its target field of view, without
 * checking for a rail itself.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TargetFovMoveListener implements ActionListener
{
	final StackShotFrame owner;
	
	TargetFovMoveListener(StackShotFrame owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		owner.moveToTargetFov();	
	}
};
