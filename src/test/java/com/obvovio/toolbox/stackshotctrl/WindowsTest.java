package com.obvovio.toolbox.stackshotctrl;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Each window opened the way the program opens it, laid out, then closed the way the user closes it. */
class WindowsTest {

	private static Window opened(final Runnable action) throws Exception {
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
			if (parts[i] instanceof JLabel || !parts[i].isVisible())
				continue;
			assertTrue(parts[i].getWidth() > 0 && parts[i].getHeight() > 0, parts[i].toString());
			for (int j = 0; j < i; j++)
				if (!(parts[j] instanceof JLabel) && parts[j].isVisible())
					assertFalse(parts[i].getBounds().intersects(parts[j].getBounds()), parts[i] + " / " + parts[j]);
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
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
		TestSupport.waitFor(() -> !w.isShowing());
		TestSupport.flush();
	}

	@Test
	void mainWindowIsLaidOutAndEveryStringTableLoads() throws Exception {
		assertOpen(TestSupport.start());
		for (final String name : new String[] { "ShotSettingsDialog", "ProgressWindow", "ComboPopupListener",
				"AddItemListener", "ShotTask", "ModeToggleListener" })
			Class.forName(MainFrame.class.getPackageName() + "." + name);
	}

	@Test
	void calculatorPreferencesAndAboutOpenFromTheMenusAndClose() throws Exception {
		final MainFrame frame = TestSupport.start();
		if (AppState.stackFrame != null)
			close(AppState.stackFrame);
		final Window calculator = opened(() -> new OpenWindowAction(frame).actionPerformed(null));
		assertSame(AppState.stackFrame, calculator);
		assertOpen(calculator);
		close(calculator);
		assertNull(AppState.stackFrame);

		final Window prefs = opened(() -> new HelpDialogListener(frame).actionPerformed(null));
		assertTrue(prefs instanceof ShotSettingsDialog);
		assertOpen(prefs);
		close(prefs);

		final Window about = opened(() -> new AboutDialogAction(frame).actionPerformed(null));
		assertOpen(about);
		close(about);
	}

	@Test
	void bothRailSettingsDialogsOpenAndCloseReconnecting() throws Exception {
		final MainFrame frame = TestSupport.start();
		final StageController virtual = TestSupport.connectVirtualRail();
		close(railDialog(frame));
		assertTrue(virtual == AppState.controller && virtual.isRunning());

		System.setProperty("stackshotctrl.d2xx", "ftd2.Ftd2xxStandIn");
		final String key = "windows-test-usb";
		TestSupport.onEdt(() -> {
			AppState.rows11.add(new String[] { key, key, "", "", "", "", "", "", "", "", "" });
			AppState.sortByKey(AppState.rows11);
			MainFrame.getPresetCombo(frame).addItem(key);
			MainFrame.getPresetCombo(frame).setSelectedItem(key);
			AppState.numComponent = AppState.indexOfKey(AppState.rows11, key);
			new ShotTask(frame, false).run();
		});
		final StageController usb = AppState.controller;
		assertTrue(usb instanceof FocusHandler && usb.isRunning());
		close(railDialog(frame));
		assertTrue(usb == AppState.controller && usb.isRunning());
		TestSupport.onEdt(() -> new RemoveItemListener(frame).actionPerformed(null));
		TestSupport.flush();
		assertFalse(usb.isRunning());
	}

	private static Window railDialog(final MainFrame frame) throws Exception {
		final Window dialog = opened(() -> new PresetRefreshListener(frame).actionPerformed(null));
		assertTrue(dialog instanceof JDialog);
		assertOpen(dialog);
		return dialog;
	}

	@Test
	void progressWindowBuildsAsTheLauncherStartsItAndItsWorkerEnds() throws Exception {
		TestSupport.connectVirtualRail();
		final List<Window> before = Arrays.asList(Window.getWindows());
		opened(() -> {
			AppState.progressWindow = new ProgressWindow();
			AppState.progressWindow.setName(AppState.tag);
			AppState.progressWindow.setVisible(true);
		});
		final ProgressWindow w = AppState.progressWindow;
		final Thread worker = AppState.setupThread;
		// its worker ends the program by closing this window: the test JVM must live on
		w.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		try {
			TestSupport.waitFor(() -> w.getWidth() >= w.getPreferredSize().width
					&& w.getHeight() >= w.getPreferredSize().height);
			TestSupport.flush();
			assertOpen(w);
		} finally {
			TestSupport.onEdt(() -> Arrays.stream(w.getContentPane().getComponents())
					.filter(c -> c instanceof JButton).forEach(c -> ((JButton) c).doClick()));
			TestSupport.waitFor(() -> !worker.isAlive() && !w.isShowing());
			TestSupport.flush();
			AppState.progressWindow = null;
		}
		assertNull(AppState.controller);
		assertTrue(Arrays.stream(Window.getWindows()).noneMatch(x -> x.isShowing() && !before.contains(x)));
	}
}
