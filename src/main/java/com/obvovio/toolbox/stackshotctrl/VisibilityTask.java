package com.obvovio.toolbox.stackshotctrl;

class VisibilityTask implements Runnable
{
	final MainFrame mainPanel;
	private boolean visible;
	
	public VisibilityTask(MainFrame mainPanel, boolean visible)
	{
		this.mainPanel = mainPanel;
		this.visible = visible;
	}

	@Override
	public void run() 
	{
		MainFrame.getWarningLabel(mainPanel).setVisible(visible);		
	}	
};
