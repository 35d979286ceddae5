/*
 * Exercises the shot-settings preferences dialog, the docking of the calculator window beside the
 * main window, and the progress window's end-of-stack shutdown, each against the app's static
 * AppState. Windows are found by polling Window.getWindows() for a showing instance. User actions
 * are replayed on the event thread by clicking, posting action events or calling focus listeners.
 * FIELDS, VALUES and DEFAULTS are indexed in step, so entry i of each refers to the same
 * preference, and teardown resets every preference to its default.
 */
package com.obvovio.toolbox.stackshotctrl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Preferences dialog, docking of the calculator window, ProgressWindow's worker. */
class PreferencesTest {

	private MainFrame frame;

	// the dialog's eight fields with the value each one commits to and its default twin
	private static final List<Function<ShotSettingsDialog, JTextField>> FIELDS = Arrays.asList(
			ShotSettingsDialog::getShotsPerStepField, ShotSettingsDialog::getShotPauseField,
			ShotSettingsDialog::getSettleTimeField, ShotSettingsDialog::getShutterPulseField,
			ShotSettingsDialog::getRunPauseField, ShotSettingsDialog::getRunCountField,
			ShotSettingsDialog::getCocFactorField, ShotSettingsDialog::getDofFactorField);
	private static final List<Supplier<Double>> VALUES = Arrays.asList(() -> (double) AppState.shotsPerStep,
			() -> AppState.shotPause, () -> AppState.settleTime, () -> AppState.shutterPulse, () -> AppState.runPause,
			() -> (double) AppState.runCount, () -> AppState.cocFactor, () -> AppState.dofFactor);
	private static final double[] DEFAULTS = { AppState.defaultShotsPerStep, AppState.defaultShotPause, AppState.defaultSettleTime, AppState.defaultShutterPulse,
			AppState.defaultRunPause, AppState.defaultRunCount, AppState.defaultCocFactor, AppState.defaultDofFactor };

	@BeforeEach
	void setUp() throws Exception {
		frame = TestSupport.start();
	}

	@AfterEach
	void tearDown() throws Exception {
		final ShotSettingsDialog left = find(ShotSettingsDialog.class, w -> true);
		// A dialog left open by a failed test is disposed so that the next test's find does not
		// pick it up.
		if (left != null)
			TestSupport.onEdt(left::dispose);
		setAll(DEFAULTS);
	}

	private static void setAll(final double[] v) {
		// v[0] and v[5] are the two integer preferences and are truncated, so 2.9 stores 2.
		AppState.shotsPerStep = (int) v[0];
		AppState.shotPause = v[1];
		AppState.settleTime = v[2];
		AppState.shutterPulse = v[3];
		AppState.runPause = v[4];
		AppState.runCount = (int) v[5];
		AppState.cocFactor = v[6];
		AppState.dofFactor = v[7];
	}

	private JMenuItem fileItem(final int index) {
		// Items of the first menu as used here: 0 opens the calculator, 1 toggles docking and 2
		// opens the preferences.
		return frame.getJMenuBar().getMenu(0).getItem(index);
	}

	private static <T extends Window> T showing(final Class<T> type, final Predicate<T> test) throws Exception {
		TestSupport.waitFor(() -> find(type, test) != null);
		TestSupport.flush();
		return find(type, test);
	}

	private static <T extends Window> T find(final Class<T> type, final Predicate<T> test) {
		for (final Window w : Window.getWindows())
			if (type.isInstance(w) && w.isShowing() && test.test(type.cast(w)))
				return type.cast(w);
		return null;
	}

	private ShotSettingsDialog openPreferences() throws Exception {
		// invokeLater returns at once, so the test thread is not held by the click's handler while
		// the dialog opens; showing then polls for it.
		SwingUtilities.invokeLater(() -> fileItem(2).doClick());
		return showing(ShotSettingsDialog.class, w -> true);
	}

	private static void close(final Window w) throws Exception {
		TestSupport.onEdt(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
		TestSupport.waitFor(() -> !w.isShowing());
		TestSupport.flush();
	}

	/**
	 * Buttons are told apart by the class of their first action listener; an AssertionError
	 * follows when none matches.
	 */
	private static JButton button(final ShotSettingsDialog d, final Class<? extends ActionListener> listener) {
		for (final Component c : d.getContentPane().getComponents())
			if (c instanceof JButton && listener.isInstance(((JButton) c).getActionListeners()[0]))
				return (JButton) c;
		throw new AssertionError("no such button");
	}

	/**
	 * Only listeners from the app's package get the null event, so Swing's own focus listeners are
	 * never called with it.
	 */
	private static void type(final JTextField field, final String text, final boolean enter) throws Exception {
		TestSupport.onEdt(() -> {
			field.setText(text);
			if (enter)
				field.postActionEvent();
			else
				for (final FocusListener l : field.getFocusListeners())
					if (l.getClass().getPackage() == ShotSettingsDialog.class.getPackage())
						l.focusLost(null);
		});
	}

	private static double parsed(final JTextField field) throws Exception {
		return AppState.df.parse(field.getText()).doubleValue();
	}

	@Test
	void eachPreferenceCommitsOnEnterAndOnFocusLost() throws Exception {
		final ShotSettingsDialog d = openPreferences();
		for (int i = 0; i < 8; i++) {
			final JTextField f = FIELDS.get(i).apply(d);
			// Focus loss with -3 commits 0, so negative input is raised to zero and the field
			// shows it.
			type(f, "-3", false);
			assertEquals(0.0, VALUES.get(i).get(), "field " + i);
			assertEquals(0.0, parsed(f));
			// Enter commits 7; then the unparsable x on focus loss leaves 7 in place and writes 7
			// back into the field.
			type(f, "7", true);
			assertEquals(7.0, VALUES.get(i).get(), "field " + i);
			type(f, "x", false);
			assertEquals(7.0, VALUES.get(i).get(), "field " + i);
			assertEquals(7.0, parsed(f));
		}
		// The CloseDialogAction button closes the dialog and keeps the committed values, unlike
		// the window close in the next test.
		TestSupport.onEdt(() -> button(d, CloseDialogAction.class).doClick());
		TestSupport.waitFor(() -> !d.isShowing());
		for (int i = 0; i < 8; i++)
			assertEquals(7.0, VALUES.get(i).get(), "OK keeps field " + i);
	}

	@Test
	void defaultsButtonPutsBackTheDefaultsAndClosingRestoresTheOpeningValues() throws Exception {
		final double[] opened = { 4, 2, 3, 0.7, 0.25, 2, 1.5, 0.75 };
		setAll(opened);
		final ShotSettingsDialog d = openPreferences();
		TestSupport.onEdt(() -> button(d, RestoreDefaultsListener.class).doClick());
		for (int i = 0; i < 8; i++) {
			assertEquals(DEFAULTS[i], VALUES.get(i).get(), "default " + i);
			assertEquals(DEFAULTS[i], parsed(FIELDS.get(i).apply(d)));
		}
		// Editing after the reset shows that closing undoes that edit too: shots per step goes
		// back to 4, not to 9 or its default.
		type(FIELDS.get(0).apply(d), "9", true);
		close(d);
		assertFalse(d.isDisplayable());
		for (int i = 0; i < 8; i++) {
			assertEquals(opened[i], VALUES.get(i).get(), "restored " + i);
			assertEquals(opened[i], parsed(FIELDS.get(i).apply(d)));
		}
	}

	@Test
	void dockedCalculatorFollowsTheMainWindowAndHidesWhenItIsMinimised() throws Exception {
		final boolean wasOpen = AppState.stackFrame != null;
		final JMenuItem dock = fileItem(1);
		// Docking is switched on only when it is off, so the test works whichever state earlier
		// tests left.
		if (!dock.isSelected())
			TestSupport.onEdt(dock::doClick);
		assertTrue(AppState.dockCalculator);
		TestSupport.onEdt(() -> fileItem(0).doClick());
		final StackShotFrame calc = showing(StackShotFrame.class, w -> true);
		assertTrue(calc == AppState.stackFrame);
		try {
			docked(calc);
			TestSupport.onEdt(() -> frame.setLocation(frame.getX() + 30, frame.getY() + 20));
			docked(calc);
			TestSupport.onEdt(() -> frame.setSize(frame.getWidth() + 40, frame.getHeight()));
			docked(calc);

			TestSupport.onEdt(dock::doClick); // docking off: the calculator stays where it is
			assertFalse(AppState.dockCalculator);
			final int x = calc.getX();
			TestSupport.onEdt(() -> frame.setLocation(frame.getX() + 50, frame.getY()));
			Thread.sleep(300);
			TestSupport.flush();
			assertEquals(x, calc.getX());
			TestSupport.onEdt(dock::doClick); // on again: it snaps back beside the main window
			assertTrue(AppState.dockCalculator);
			docked(calc);

			// Dispatches a state change from NORMAL to ICONIFIED, as minimising the window does;
			// the calculator must hide, then show again on the way back.
			state(Frame.NORMAL, Frame.ICONIFIED);
			assertFalse(calc.isVisible());
			state(Frame.ICONIFIED, Frame.NORMAL);
			assertTrue(calc.isVisible());
		} finally {
			TestSupport.onEdt(() -> frame.setBounds(AppState.mainFrameX, AppState.mainFrameY,
					AppState.mainFrameWidth, AppState.mainFrameHeight));
			// The calculator is closed only if this test opened it, leaving the app as it was
			// found.
			if (!wasOpen)
				close(calc);
		}
	}

	/**
	 * Docked means the calculator's left edge sits on the main window's right edge with both tops
	 * level; waitFor polls until that holds.
	 */
	private void docked(final StackShotFrame calc) throws Exception {
		TestSupport.waitFor(() -> calc.getX() == frame.getX() + frame.getWidth() && calc.getY() == frame.getY());
	}

	private void state(final int from, final int to) throws Exception {
		TestSupport.onEdt(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_STATE_CHANGED, from, to)));
	}

	@Test
	void progressWindowsButtonEndsAStackAndItsWorkerClosesTheRailTheLogAndTheWindow() throws Exception {
		final StageController rail = TestSupport.connectVirtualRail();
		final boolean[] closed = { false };
		final PrintStream log = AppState.out;
		// The log stream is swapped for a sink whose close() sets closed[0], so the test can see
		// that the shutdown closes the log.
		AppState.out = new PrintStream(new OutputStream() {
			@Override
			public void write(final int b) {
			}

			@Override
			public void close() {
				closed[0] = true;
			}
		});
		try {
			TestSupport.onEdt(() -> {
				AppState.progressWindow = new ProgressWindow();
				// the worker ends with WINDOW_CLOSING on the window: dispose it instead of exiting the JVM
				AppState.progressWindow.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				AppState.progressWindow.setName(AppState.progressWindowName);
				AppState.progressWindow.setVisible(true);
			});
			final ProgressWindow w = AppState.progressWindow;
			// The test waits for a message dialog holding a JOptionPane and closes it later,
			// before waiting on the shutdown thread.
			final JDialog message = showing(JDialog.class,
					m -> m.getContentPane().getComponentCount() > 0
						&& m.getContentPane().getComponent(0) instanceof JOptionPane);
			assertTrue(rail.isConnected());
			// a stack that settles 5 s before each shot, ended by the window's button
			AppState.settleTime = 5.0;
			TestSupport.onEdt(MainFrame.getStartForwardButton(frame)::doClick);
			TestSupport.waitFor(() -> AppState.sequenceRunning);
			final Thread stack = AppState.shootThread;
			// Every button in the progress window is clicked, which ends the running stack.
			TestSupport.onEdt(() -> Arrays.stream(w.getContentPane().getComponents())
					.filter(c -> c instanceof JButton).forEach(c -> ((JButton) c).doClick()));
			stack.join(2000);
			assertFalse(stack.isAlive());
			assertFalse(AppState.sequenceRunning);
			close(message);
			// Waits up to 20 s for the shutdown thread, then checks that it disconnected the rail,
			// cleared the controller and closed the log.
			AppState.shutdownThread.join(20000);
			TestSupport.waitFor(() -> !w.isDisplayable());
			assertFalse(AppState.shutdownThread.isAlive());
			assertEquals("0", ProgressWindow.statusLabel.getText());
			assertFalse(rail.isConnected());
			assertNull(AppState.controller);
			assertTrue(closed[0]);
		} finally {
			AppState.out = log;
			AppState.progressWindow = null;
			TestSupport.connectVirtualRail();
		}
	}
}
