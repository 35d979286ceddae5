package com.obvovio.toolbox.stackshotctrl;

class RepeatingShotTask implements Runnable
{
	public int count = 0;
	public double startDelay = 0;
	public double stepDelay = 0;
	final CommandHandler controller;
	
	public RepeatingShotTask(CommandHandler controller, int count, double startDelay, double stepDelay)
	{
		this.controller = controller;
		this.count = count;
		this.startDelay = startDelay;
		this.stepDelay = stepDelay;
	}
	
	public void run()
	{
		boolean verbose = StageController.verbose;
		controller.setDownRequested(true);
		for(int i=0;(verbose == false);i++)
		{
			if(i >= count)
				break;

			try { Thread.sleep((long)(startDelay*1000)); } catch(InterruptedException ex){ break; }

			try { Thread.sleep((long)(stepDelay*1000)); } catch(InterruptedException ex) { break; }
		}
		
		controller.setDownRequested(false);
	}
};
