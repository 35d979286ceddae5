/*
 * Keyboard twin of the upper-limit click: with a controller present and handleCommand(0) returning
 * false it calls setUpperLimit(1, 200.0), otherwise it does nothing.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClearUpperLimitKeyAction extends AbstractAction
{
	final MainFrame owner;
	
	ClearUpperLimitKeyAction(MainFrame owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) 
	{
		if(AppState.controller != null)
		{
			boolean executed = AppState.controller.handleCommand(0);
			if ( !executed ) 
			{
				owner.setUpperLimit(1, 200.0);

			}
		}
	}
};
