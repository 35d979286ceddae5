package com.obvovio.toolbox.stackshotctrl;

import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

/** Starts the program once per test JVM, as main does, and offers waits. */
final class TestSupport {

	private TestSupport() {
	}

	static synchronized MainFrame start() throws Exception {
		// main runs only for the first caller; every later test gets the same window and state.
		if (AppState.mainFrame == null) {
			stackshotctrl.main(new String[0]);
			waitFor(() -> AppState.mainFrame != null && AppState.mainFrame.isShowing());
		}
		flush();
		return AppState.mainFrame;
	}

	/** Adds a rail preset through the rail menu's first add item and waits until it is open. */
	static StageController connectVirtualRail() throws Exception {
		final MainFrame frame = start();
		// Called directly with a null event, as the rail menu's first add item would.
		onEdt(() -> new AddPresetListener(frame).actionPerformed(null));
		waitFor(() -> AppState.controller != null && AppState.controller.isConnected());
		flush();
		return AppState.controller;
	}

	static void onEdt(final Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** Lets the event queue run what is queued so far. */
	static void flush() throws Exception {
		// The second pass also runs any events posted while the first one ran.
		onEdt(() -> { });
		onEdt(() -> { });
	}

	static void waitFor(final BooleanSupplier condition) throws InterruptedException {
		// Conditions are polled every 10 ms and fail after 20 s.
		final long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("condition not reached in time");
			Thread.sleep(10);
		}
	}

	/** Waits until the open rail neither moves nor shoots, and the display caught up. */
	static void awaitIdle() throws Exception {
		final StageController rail = AppState.controller;
		waitFor(() -> !rail.isMoveInProgress() && !rail.isShotInProgress());
		// The extra 250 ms gives the display time to show the final position.
		Thread.sleep(250);
		flush();
	}
}
