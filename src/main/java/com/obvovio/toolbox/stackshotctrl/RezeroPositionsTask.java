package com.obvovio.toolbox.stackshotctrl;

class RezeroPositionsTask implements Runnable
{
	final StackShotFrame sidePanel;
	
	public RezeroPositionsTask(StackShotFrame sidePanel)
	{
		this.sidePanel = sidePanel;
	}

	@Override
	public void run() 
	{
		if(AppState.startFovReading != 0L)
		{
			AppState.startPositionReading -= AppState.controller.currentPosition();
			StackShotFrame.getStartPositionField(sidePanel).setText(AppState.df.format(AppState.startPositionReading));
		}				

		if(AppState.endFovReading != 0L)
		{
			AppState.endPositionReading -= AppState.controller.currentPosition();
			StackShotFrame.getEndPositionField(sidePanel).setText(AppState.df.format(AppState.endPositionReading));
		}				

		StackShotFrame.getLivePositionField(sidePanel).setText(AppState.df.format(0L));
		sidePanel.recalculate();		
	}	
};
