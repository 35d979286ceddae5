/*
 * A left click on the rail menu button goes to the active controller as command 0; if there is no
 * controller, or it reports the command unhandled, the rail menu pops up at the button's top-left
 * corner.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RailMenuMouseListener extends MouseAdapter
{
	final MainFrame owner;
	
	RailMenuMouseListener(MainFrame owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void mouseClicked(MouseEvent ev) 
	{
		if(ev.getButton() == MouseEvent.BUTTON1)
		{
			if(AppState.controller == null)
			{
				AppState.mainFrame.getContentPane().add(MainFrame.getRailMenu(owner));
				MainFrame.getRailMenu(owner).show(MainFrame.getRailMenuButton(owner), 0, 0);
				return;
			}
			
			boolean executed = AppState.controller.handleCommand(0);
			if ( executed == false ) 
			{
				AppState.mainFrame.getContentPane().add(MainFrame.getRailMenu(owner));
				MainFrame.getRailMenu(owner).show(MainFrame.getRailMenuButton(owner), 0, 0);
			}
		} 
	}
};
