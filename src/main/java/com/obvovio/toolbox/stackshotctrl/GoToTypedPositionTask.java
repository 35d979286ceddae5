/*
 * Parses the typed position with AppState.df, writes it back formatted and calls moveTo(1, value)
 * unless it lies within 0.001 of the current position.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.text.ParseException;

class GoToTypedPositionTask implements Runnable
{
	final MainFrame owner;
	
	GoToTypedPositionTask(MainFrame owner)
	{
		this.owner = owner;
	}

	@Override
	public void run() 
	{
		double newValue;
		try
		{
			newValue = AppState.df.parse(owner.positionField.getText()).doubleValue();
		}
		catch(ParseException ex)
		{
			// Unparsable text reverts to the current position, so no move follows.
			newValue = AppState.controller.currentPosition();
		}
		
		owner.positionField.setText(AppState.df.format(newValue));
		if(Math.abs(newValue - AppState.controller.currentPosition()) < 0.001)
		{
			return;
		}

		owner.moveTo(1, newValue);		
	}	
};
