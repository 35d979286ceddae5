package com.obvovio.toolbox.stackshotctrl;

class ApplyModeTask implements Runnable
{
	final MainFrame mainPanel;
	
	ApplyModeTask(MainFrame mainPanel)
	{
		this.mainPanel = mainPanel;
	}

	@Override
	public void run()
	{
		mainPanel.validateInputs(0);
		mainPanel.updateModeUi();
		mainPanel.updateLabels();
		mainPanel.setUpperLimit(1, AppState.maxPosition);

		if(AppState.stackFrame != null)
		{
			AppState.stackFrame.refreshView();
		}		
	}
};
