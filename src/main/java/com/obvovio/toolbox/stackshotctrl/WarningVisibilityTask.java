/*
 * Holds a visibility flag fixed at construction and applies it to the owner's warning label when
 * run.
 */
package com.obvovio.toolbox.stackshotctrl;

class WarningVisibilityTask implements Runnable
{
	final MainFrame owner;
	private boolean visible;
	
	public WarningVisibilityTask(MainFrame owner, boolean visible)
	{
		this.owner = owner;
		this.visible = visible;
	}

	@Override
	public void run() 
	{
		MainFrame.getWarningLabel(owner).setVisible(visible);		
	}	
};
