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
		if(AppState.timingA != 0L)
		{
			AppState.timeA -= AppState.stageController.getOffset();
			StackShotFrame.getZValueField(sidePanel).setText(AppState.decimalFormat.format(AppState.timeA));
		}				

		if(AppState.timingB != 0L)
		{
			AppState.timeB -= AppState.stageController.getOffset();
			StackShotFrame.getLastValueField(sidePanel).setText(AppState.decimalFormat.format(AppState.timeB));
		}				

		StackShotFrame.getBracketField(sidePanel).setText(AppState.decimalFormat.format(0L));
		sidePanel.recalculate();		
	}	
};
