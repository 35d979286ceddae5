/*
 * Action, labelled by the name given to its constructor, that saves the frame layouts. Any
 * exception is caught and printed to standard output, after errorMessage.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SaveLayoutsAction extends AbstractAction
{
	private static final long serialVersionUID = 1L;
	final MainFrame owner;
	private static final String errorMessage = "".intern();
	
	SaveLayoutsAction(MainFrame owner, String name)
	{
		super(name);
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent ev) 
	{
		try {
		FrameLayoutStore.saveLayouts();
		} catch (Exception e) {
			
			System.out.println(errorMessage);
			System.out.println(e);
		}
	}
};
