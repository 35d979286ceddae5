/*
 * Swing action that hands its event straight to MainFrame.onStartButton, so this key shares the
 * start button's handling.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BackwardPausedResumeKeyAction extends AbstractAction
{
	final MainFrame owner;
	
	BackwardPausedResumeKeyAction(MainFrame owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		owner.onStartButton(e);
	}
};
