/*
 * Runs a timed shot sequence: marks the controller busy, waits the pulse time and then the pause
 * time for each of count cycles, and clears the busy flag afterwards, even when an interrupt ends
 * the loop early.
 */
package com.obvovio.toolbox.stackshotctrl;

class RepeatingShotTask implements Runnable
{
	public int count = 0;
	public double pulseTime = 0;
	public double pauseTime = 0;
	final VirtualRailController controller;
	
	public RepeatingShotTask(VirtualRailController controller, int count, double pulseTime, double pauseTime)
	{
		this.controller = controller;
		this.count = count;
		this.pulseTime = pulseTime;
		this.pauseTime = pauseTime;
	}
	
	public void run()
	{
		boolean verbose = StageController.verbose;
		controller.setShotInProgress(true);
		for(int i=0;(verbose == false);i++)
		{
			if(i >= count)
				break;

			// Seconds become milliseconds with truncation, so 0.25 gives 250.
			try { Thread.sleep((long)(pulseTime*1000)); } catch(InterruptedException ex){ break; }

			try { Thread.sleep((long)(pauseTime*1000)); } catch(InterruptedException ex) { break; }
		}
		
		controller.setShotInProgress(false);
	}
};
