/*
 * Builds the shared number format before anything reads AppState.df, then creates the frame and
 * aligner; a progress window appears only when the stackshotctrl.progress system property is true.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Start-up, run on the event dispatch thread: number format, saved settings,
 * window placement, then the main window.
 */
class MainWindowLauncher implements Runnable {

	public void run() {
		// Locale.ROOT fixes '.' as the decimal separator whatever the user's locale; with no
		// grouping and three fraction digits, 1234.5678 formats as 1234.568.
		AppState.formatSymbols = new DecimalFormatSymbols(Locale.ROOT);
		AppState.df = new DecimalFormat();
		AppState.df.setDecimalFormatSymbols(AppState.formatSymbols);
		AppState.df.setGroupingUsed(false);
		AppState.df.setMaximumFractionDigits(3);

		FrameLayoutStore.loadSettings();
		// Registered for window events so that FrameLayoutStore receives events from windows
		// opened after this point.
		Toolkit.getDefaultToolkit().addAWTEventListener(FrameLayoutStore.getInstance(), AWTEvent.WINDOW_EVENT_MASK);

		AppState.mainFrame = new MainFrame();
		AppState.aligner = new ComponentAligner();
		AppState.aligner.attach(AppState.mainFrame);
		AppState.mainFrame.setName(AppState.mainFrameName);
		AppState.mainFrame.setVisible(true);

		if (Boolean.getBoolean("stackshotctrl.progress")) {
			AppState.progressWindow = new ProgressWindow();
			AppState.progressWindow.setName(AppState.progressWindowName);
			AppState.progressWindow.setVisible(true);
		}
	}
}
