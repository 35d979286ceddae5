/*
 * Opens the program's windows through the same actions the menus use and checks that each has
 * content whose visible, non-label controls have a size and do not overlap. Windows the user would
 * close are closed with a window-closing event. opened runs an action on the event thread and
 * returns a window that was not showing before. assertOpen starts the layout check at the content
 * pane, and close waits until the window is hidden.
 */
package com.obvovio.toolbox.stackshotctrl;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Each window opened the way the program opens it, laid out, then closed the way the user closes it. */
class WindowsTest {

	private static Window opened(final Runnable action) throws Exception {
		// Windows that existed before the action are ignored, so only a window created by the
		// action counts. If several appear, peek leaves the last one streamed in found[0].
		final List<Window> before = Arrays.asList(Window.getWindows());
		SwingUtilities.invokeLater(action);
		final Window[] found = new Window[1];
		TestSupport.waitFor(() -> Arrays.stream(Window.getWindows())
				.filter(w -> w.isShowing() && !before.contains(w)).peek(w -> found[0] = w).count() > 0);
		TestSupport.flush();
		return found[0];
	}

	/** Every control has a size and no two controls of one panel share space. */
	private static void assertLaidOut(final Container c) {
		final Component[] parts = c.getComponents();
		for (int i = 0; i < parts.length; i++) {
			// Labels and hidden components are left out of both the size check and the overlap
			// check.
			if (parts[i] instanceof JLabel || !parts[i].isVisible())
				continue;
			assertTrue(parts[i].getWidth() > 0 && parts[i].getHeight() > 0, parts[i].toString());
			// Bounds are in parent coordinates, so only siblings are compared. Each pair is
			// checked once, with j below i.
			for (int j = 0; j < i; j++)
				if (!(parts[j] instanceof JLabel) && parts[j].isVisible())
					assertFalse(parts[i].getBounds().intersects(parts[j].getBounds()), parts[i] + " / " + parts[j]);
			// The children of a combo box are not checked.
			if (parts[i] instanceof Container && !(parts[i] instanceof JComboBox))
				assertLaidOut((Container) parts[i]);
		}
	}

	private static void assertOpen(final Window w) {
		final Container content = ((RootPaneContainer) w).getContentPane();
		assertTrue(content.getComponentCount() > 0);
		assertLaidOut(content);
	}

	private static void close(final Window w) throws Exception {
		// The closing event goes through the window's own close handling, as a user's close would.
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
		TestSupport.waitFor(() -> !w.isShowing());
		TestSupport.flush();
	}

	@Test
	void mainWindowIsLaidOutAndEveryStringTableLoads() throws Exception {
		assertOpen(TestSupport.start());
		// Class.forName throws if a class is missing and runs its static initialisation.
		for (final String name : new String[] { "ShotSettingsDialog", "ProgressWindow", "PresetComboPopupListener",
				"AddItemListener", "PresetConnectTask", "DockToggleListener" })
			Class.forName(MainFrame.class.getPackageName() + "." + name);
	}

	@Test
	void calculatorPreferencesAndAboutOpenFromTheMenus() throws Exception {
		final MainFrame frame = TestSupport.start();
		// A calculator left open by an earlier test would not count as new, so opened would not
		// find it.
		if (AppState.stackFrame != null)
			close(AppState.stackFrame);
		final Window calculator = opened(() -> new OpenCalculatorAction(frame).actionPerformed(null));
		assertSame(AppState.stackFrame, calculator);
		assertOpen(calculator);

		final Window prefs = opened(() -> new OpenShotSettingsListener(frame).actionPerformed(null));
		assertTrue(prefs instanceof ShotSettingsDialog);
		assertOpen(prefs);
		close(prefs);

		final Window about = opened(() -> new AboutDialogAction(frame).actionPerformed(null));
		assertOpen(about);
		close(about);
	}
}
