/*
 * Revalidates inputs, refreshes the mode UI and labels, resets the upper limit to maxPosition,
 * then recolors the infinity field if a stack frame exists.
 */
package com.obvovio.toolbox.stackshotctrl;

class ApplyModeTask implements Runnable
{
	final MainFrame owner;
	
	ApplyModeTask(MainFrame owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		owner.validateInputs(0);
		owner.updateModeUi();
		owner.updateLabels();
		owner.setUpperLimit(1, AppState.maxPosition);

		if(AppState.stackFrame != null)
		{
			AppState.stackFrame.updateInfinityFieldColor();
		}		
	}
};
