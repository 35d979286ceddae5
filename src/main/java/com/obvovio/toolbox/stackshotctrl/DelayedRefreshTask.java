package com.obvovio.toolbox.stackshotctrl;

// stops the rail twice with a short pause in between
class DelayedRefreshTask implements Runnable {

	final MainFrame owner;

	DelayedRefreshTask( MainFrame owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		AppState.controller.stopAll();
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
			e.printStackTrace(); 
		}

		AppState.controller.stopAll();
	}

}
