package com.obvovio.toolbox.stackshotctrl;

class TimerUpdateTask implements Runnable
{
	final StackShotFrame sidePanel;
	
	public TimerUpdateTask(StackShotFrame sidePanel)
	{
		this.sidePanel = sidePanel;
	}

	@Override
	public void run() 
	{
		if(AppState.upValue != 0L)
		{
			AppState.positionA -= AppState.controller.getOffset();
			StackShotFrame.getMovesField(sidePanel).setText(AppState.df.format(AppState.positionA));
		}				

		if(AppState.downValue != 0L)
		{
			AppState.positionB -= AppState.controller.getOffset();
			StackShotFrame.getLastValueField(sidePanel).setText(AppState.df.format(AppState.positionB));
		}				

		StackShotFrame.getShotsField(sidePanel).setText(AppState.df.format(0L));
		sidePanel.recalculate();		
	}	
};
