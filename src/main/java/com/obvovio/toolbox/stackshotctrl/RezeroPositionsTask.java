/*
 * Re-expresses the stored start and end readings relative to the current rail position and shows
 * zero as the live position. For example, a start of 5.0 with the rail at 3.0 becomes 2.0. A
 * reading is shifted only when its matching FOV reading is nonzero, and recalculate runs last.
 */
package com.obvovio.toolbox.stackshotctrl;

class RezeroPositionsTask implements Runnable
{
	final StackShotFrame owner;
	
	public RezeroPositionsTask(StackShotFrame owner)
	{
		this.owner = owner;
	}

	@Override
	public void run() 
	{
		if(AppState.startFovReading != 0L)
		{
			AppState.startPositionReading -= AppState.controller.currentPosition();
			StackShotFrame.getStartPositionField(owner).setText(AppState.df.format(AppState.startPositionReading));
		}				

		if(AppState.endFovReading != 0L)
		{
			AppState.endPositionReading -= AppState.controller.currentPosition();
			StackShotFrame.getEndPositionField(owner).setText(AppState.df.format(AppState.endPositionReading));
		}				

		StackShotFrame.getLivePositionField(owner).setText(AppState.df.format(0L));
		owner.recalculate();		
	}	
};
