/*
 * Key binding with the click adapter's checks: with no controller, or with handleCommand(0)
 * returning true, nothing changes; otherwise it calls setUpperLimit(1, currentPosition()).
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

// sets the upper limit to the current position
class SetUpperLimitKeyAction extends AbstractAction {

	final MainFrame owner;

	SetUpperLimitKeyAction( MainFrame owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if( AppState.controller != null && !AppState.controller.handleCommand(0) )
			owner.setUpperLimit(1, AppState.controller.currentPosition());
	}

}
