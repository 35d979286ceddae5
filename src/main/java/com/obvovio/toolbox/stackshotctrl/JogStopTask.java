package com.obvovio.toolbox.stackshotctrl;

// stops the rail twice with a short pause in between
class JogStopTask implements Runnable {

	final MainFrame owner;

	JogStopTask( MainFrame owner) {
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

		// Stops twice, 50 ms apart. An interrupted sleep is logged, and the second stop still
		// runs.
		AppState.controller.stopAll();
	}

}
