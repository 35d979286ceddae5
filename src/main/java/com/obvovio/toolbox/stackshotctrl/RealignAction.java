/*
 * Swing action that ignores its event and, on every firing, hands its ComponentAligner to the
 * static realignAll, so all realignment logic stays inside ComponentAligner.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Timer action: calls ComponentAligner.realignAll() for its owner.
 */
class RealignAction extends AbstractAction {
	private static final long serialVersionUID = 1L;
	final ComponentAligner owner;

	RealignAction(ComponentAligner owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ComponentAligner.realignAll(owner);
	}

} // end RealignAction
