package com.obvovio.toolbox.stackshotctrl;

import java.text.ParseException;

class ValueCommitTask implements Runnable
{
	final MainFrame mainPanel;
	
	ValueCommitTask(MainFrame mainPanel)
	{
		this.mainPanel = mainPanel;
	}

	@Override
	public void run() 
	{
		double newValue;
		try
		{
			newValue = AppState.decimalFormat.parse(mainPanel.timeField.getText()).doubleValue();
		}
		catch(ParseException ex)
		{
			newValue = AppState.stageController.getOffset();
		}
		
		mainPanel.timeField.setText(AppState.decimalFormat.format(newValue));
		if(Math.abs(newValue - AppState.stageController.getOffset()) < 0.001)
		{
			return;
		}

		mainPanel.stepToward(1, newValue);		
	}	
};
