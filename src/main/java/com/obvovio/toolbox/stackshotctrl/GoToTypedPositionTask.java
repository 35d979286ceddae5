package com.obvovio.toolbox.stackshotctrl;

import java.text.ParseException;

class GoToTypedPositionTask implements Runnable
{
	final MainFrame mainPanel;
	
	GoToTypedPositionTask(MainFrame mainPanel)
	{
		this.mainPanel = mainPanel;
	}

	@Override
	public void run() 
	{
		double newValue;
		try
		{
			newValue = AppState.df.parse(mainPanel.positionField.getText()).doubleValue();
		}
		catch(ParseException ex)
		{
			newValue = AppState.controller.currentPosition();
		}
		
		mainPanel.positionField.setText(AppState.df.format(newValue));
		if(Math.abs(newValue - AppState.controller.currentPosition()) < 0.001)
		{
			return;
		}

		mainPanel.moveTo(1, newValue);		
	}	
};
