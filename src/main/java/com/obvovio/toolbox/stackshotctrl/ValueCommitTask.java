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
			newValue = AppState.df.parse(mainPanel.timeField.getText()).doubleValue();
		}
		catch(ParseException ex)
		{
			newValue = AppState.controller.getOffset();
		}
		
		mainPanel.timeField.setText(AppState.df.format(newValue));
		if(Math.abs(newValue - AppState.controller.getOffset()) < 0.001)
		{
			return;
		}

		mainPanel.stepToward(1, newValue);		
	}	
};
