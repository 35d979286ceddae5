/*
 * Checks the USB rail: a preset row of type "usb" opened through the main window's connect path,
 * which builds a UsbRailController over the D2XX class named by the system property
 * stackshotctrl.d2xx. Rail subclasses Ftd2xxStandIn to count FT_Write calls and keep the last
 * settings and shutter request, so tests can check what was sent. Methods run in OrderAnnotation
 * order, and the @Order(1) test runs without the property first because the controller keeps the
 * first library it loads. After all tests, the class restores the step distance and pulse, removes
 * the usb rows and reopens a virtual rail.
 */
package com.obvovio.toolbox.stackshotctrl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import com.sun.jna.ptr.IntByReference;

import ftd2.FtHandle;
import ftd2.Ftd2xxStandIn;

/**
 * The USB rail: a row of a non-blank type, opened by PresetConnectTask through UsbRailController over the D2XX stand-in.
 * UsbRailController keeps the first library it loads, so the case without a library runs first.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class UsbRailTest {

	/** The stand-in, as chosen at start, with the requests it gets counted and the last of some kept. */
	public static class Rail extends Ftd2xxStandIn {
		/**
		 * Set by each constructor, so tests reach the instance the controller created; null means
		 * that class was never instantiated.
		 */
		static Rail last;
		static volatile int writes;
		// the value last sent for each setting (1..7), and the last shutter request's arguments
		static final float[] settings = new float[8];
		/**
		 * The buffer is left just past the request type byte, so a test reads the fields in order:
		 * a short, then two floats.
		 */
		static volatile ByteBuffer shot;

		public Rail() {
			last = this;
		}

		@Override
		public synchronized int FT_Write(final FtHandle h, final byte[] b, final int n, final IntByReference w) {
			// Counts every request, including ones the base class then refuses.
			writes++;
			// Skips byte 0, the request type, and reads the remaining bytes little-endian.
			final ByteBuffer request = ByteBuffer.wrap(b, 1, n - 1).order(ByteOrder.LITTLE_ENDIAN);
			if (b[0] == UsbRailController.SET)
				settings[request.get()] = request.getFloat();
			if (b[0] == UsbRailController.SHOOT)
				shot = request;
			// Each request is passed on to the base class, so counting does not change the
			// device's replies.
			return super.FT_Write(h, b, n, w);
		}
	}

	private static MainFrame frame;
	/**
	 * Saved before the tests and restored after all of them, because tests overwrite them.
	 */
	private static double stepDist, shutterPulse;

	@BeforeAll
	static void start() throws Exception {
		frame = TestSupport.start();
		stepDist = AppState.stepDist;
		shutterPulse = AppState.shutterPulse;
	}

	@AfterAll
	static void reopenAVirtualRail() throws Exception {
		AppState.stepDist = stepDist;
		AppState.shutterPulse = shutterPulse;
		// Removes every row whose key starts with "usb", including "usb-refused".
		TestSupport.onEdt(() -> AppState.railPresetRows.removeIf(r -> r[0].startsWith("usb")));
		assertTrue(TestSupport.connectVirtualRail() instanceof VirtualRailController);
	}

	private static String[] row(final String name) {
		// Element 1 holds the type; element 2 is the first setting, which the settings dialog
		// fills and one test sets to -1.
		return new String[] { name, "usb", "", "", "", "", "", "", "", "", "" };
	}

	private static String[] row() {
		// The current "usb" row, which OK in the settings dialog updates.
		return AppState.railPresetRows.get(AppState.indexOfKey(AppState.railPresetRows, "usb"));
	}

	/** Selects the row as the preset combo does and lets PresetConnectTask open it. */
	private static StageController open(final String[] row) throws Exception {
		TestSupport.onEdt(() -> {
			// Replaces any row with the same key, then sorts, so the index is looked up after
			// sorting.
			AppState.railPresetRows.removeIf(r -> r[0].equals(row[0]));
			AppState.railPresetRows.add(row);
			AppState.sortByKey(AppState.railPresetRows);
			AppState.railPresetIndex = AppState.indexOfKey(AppState.railPresetRows, row[0]);
			// Rebuilds the combo model from the sorted names so the combo index matches
			// railPresetIndex.
			MainFrame.getPresetCombo(frame).setModel(new DefaultComboBoxModel<>(AppState.railPresetNames()));
			MainFrame.getPresetCombo(frame).setSelectedIndex(AppState.railPresetIndex);
			frame.connectSelectedRail(0, false);
		});
		TestSupport.flush();
		// Null after a failed connect, which tests use as the sign of failure.
		return AppState.controller;
	}

	private static UsbRailController usb() throws Exception {
		// The property must be set before the first successful open, because the controller keeps
		// the class it loads first.
		System.setProperty("stackshotctrl.d2xx", Rail.class.getName());
		final StageController rail = open(row("usb"));
		assertTrue(rail instanceof UsbRailController);
		assertNotNull(Rail.last, "a class run earlier loaded another D2XX library, which UsbRailController keeps");
		TestSupport.onEdt(() -> {
			frame.setLowerLimit(0, -200.0);
			frame.setUpperLimit(0, 200.0);
		});
		return (UsbRailController) rail;
	}

	private static void step(final double distance) throws Exception {
		AppState.stepDist = distance;
		// Steps forward by stepDist through the key action.
		TestSupport.onEdt(() -> new StepForwardKeyAction(frame).actionPerformed(null));
		TestSupport.flush();
	}

	private static int logLines() {
		// The -1 limit keeps a trailing empty line, so counts taken before and after a log write
		// stay comparable.
		return MainFrame.getLogArea().getText().split("\n", -1).length;
	}

	@Test
	@Order(1)
	void withoutTheLibraryOpeningLogsTheFailureAndTheProgramGoesOn() throws Exception {
		System.clearProperty("stackshotctrl.d2xx");
		final int lines = logLines();
		// Without a library class, opening yields no controller, adds exactly one log line, and
		// leaves the rail menu button enabled.
		assertNull(open(row("usb")), "a class run earlier loaded a D2XX library, which UsbRailController keeps");
		TestSupport.flush();
		assertEquals(lines + 1, logLines());
		assertTrue(MainFrame.getRailMenuButton(frame).isEnabled());
		// The same row then opens with the property set, which loads Rail for the later tests.
		assertNotNull(usb());
	}

	@Test
	void aStepMovesTheRailLocksTheWindowAndShowsThePositionWhileItMoves() throws Exception {
		final UsbRailController rail = usb();
		step(1.0);
		// The move is already running when the step action returns, so the step does not wait for
		// the move to end.
		assertTrue(rail.isMoveInProgress());
		TestSupport.waitFor(() -> MainFrame.getWarningLabel(frame).isVisible() && !frame.positionField.isEditable());
		boolean between = false;
		while (rail.isMoveInProgress()) {
			final double shown = StageController.parse(frame.positionField.getText(), -1);
			// A shown value strictly between 0.05 and 0.95 proves that the field updates during
			// the move, not only at its end.
			between |= shown > 0.05 && shown < 0.95;
			Thread.sleep(20);
		}
		TestSupport.awaitIdle();
		assertTrue(between);
		assertEquals(1.0, rail.currentPosition(), 1e-6);
		assertEquals(AppState.df.format(1.0), frame.positionField.getText());
		assertFalse(MainFrame.getWarningLabel(frame).isVisible());
		assertTrue(frame.positionField.isEditable());
	}

	@Test
	void anyButtonCancelsAMoveAndAJogReleaseStopsIt() throws Exception {
		final UsbRailController rail = usb();
		step(4.0);
		Thread.sleep(300);
		// Pressed mid-move, the shutter test button cancels the move instead of firing, so no shot
		// is in progress afterwards.
		TestSupport.onEdt(() -> new ShutterTestButtonListener(frame).actionPerformed(null));
		TestSupport.awaitIdle();
		final double cancelled = rail.currentPosition();
		// A step of 4 cancelled after 300 ms must have stopped between 0.2 and 3.0.
		assertTrue(cancelled > 0.2 && cancelled < 3.0, "stopped at " + cancelled);
		assertFalse(rail.isShotInProgress());
		step(4.0);
		Thread.sleep(300);
		// The second move is ended through stopRail(0) and must also stop partway, past the first
		// stop.
		TestSupport.onEdt(() -> frame.stopRail(0));
		TestSupport.awaitIdle();
		assertTrue(rail.currentPosition() > cancelled + 0.2 && rail.currentPosition() < cancelled + 3.0);
		assertEquals(AppState.df.format(rail.currentPosition()), frame.positionField.getText());
	}

	@Test
	void theShutterTestSendsOneShotOfThePulseTimeAndLocksTheWindowUntilItEnds() throws Exception {
		final UsbRailController rail = usb();
		AppState.shutterPulse = 0.4;
		TestSupport.onEdt(() -> new ShutterTestButtonListener(frame).actionPerformed(null));
		assertTrue(rail.isShotInProgress());
		// The shutter request holds a count of 1, the pulse 0.4 as a float, then 1e-3, read in
		// that order from the kept buffer.
		assertEquals(1, Rail.shot.getShort());
		assertEquals(0.4f, Rail.shot.getFloat());
		assertEquals(1e-3f, Rail.shot.getFloat());
		TestSupport.waitFor(() -> MainFrame.getWarningLabel(frame).isVisible() && !frame.positionField.isEditable());
		TestSupport.awaitIdle();
		assertFalse(MainFrame.getWarningLabel(frame).isVisible());
		assertTrue(frame.positionField.isEditable());
	}

	@Test
	void setZeroMakesTheCurrentPositionZeroOnTheRail() throws Exception {
		final UsbRailController rail = usb();
		step(0.5);
		TestSupport.awaitIdle();
		TestSupport.onEdt(() -> new SetZeroListener(frame).actionPerformed(null));
		TestSupport.flush();
		assertEquals(0.0, rail.currentPosition());
		assertEquals(AppState.df.format(0.0), frame.positionField.getText());
		step(0.5);
		TestSupport.awaitIdle();
		assertEquals(0.5, rail.currentPosition(), 1e-6);
	}

	/** Opens the rail's settings dialog as the rail menu does, acts in it, waits until the row is updated. */
	private static void settings(final UsbRailController rail, final Consumer<Window> actions) throws Exception {
		// A new nameField that is showing marks the dialog as open, because the controller
		// replaces the field each time the dialog opens.
		final JTextField before = rail.nameField;
		final CountDownLatch done = new CountDownLatch(1);
		// invokeLater is used because the listener's call returns only once the dialog closes; the
		// latch is released then, and done.await waits for it.
		SwingUtilities.invokeLater(() -> {
			new EditPresetListener(frame).actionPerformed(null);
			done.countDown();
		});
		TestSupport.waitFor(() -> rail.nameField != before && rail.nameField.isShowing());
		TestSupport.onEdt(() -> actions.accept(SwingUtilities.getWindowAncestor(rail.nameField)));
		done.await();
	}

	private static JButton button(final Window dialog, final int i) {
		final Container panel = (Container) ((JDialog) dialog).getContentPane().getComponent(0);
		// Returns the i-th JButton among the children of the content pane's first component; the
		// tests use 0 for defaults and 1 for OK.
		return (JButton) Arrays.stream(panel.getComponents()).filter(JButton.class::isInstance).toArray()[i];
	}

	@Test
	void theSettingsDialogSendsCommittedValuesKeepsThemOnOkAndRestoresThemOnClose() throws Exception {
		final UsbRailController rail = usb();
		final String value = AppState.df.format(2.5);
		settings(rail, d -> {
			rail.firstValueField.setText(value);
			rail.firstValueField.postActionEvent();
			// Committing the field with Enter sends setting 1 at once, before OK is pressed.
			assertEquals(2.5f, Rail.settings[1]);
			rail.cycleCheckBox.doClick();
			// Toggling the cycle box sends 10 as setting 7.
			assertEquals(10f, Rail.settings[7]);
			button(d, 1).doClick();
		});
		// OK writes the committed values into the row: element 2 for setting 1 and element 8 for
		// the cycle value.
		assertEquals(value, row()[2]);
		assertEquals(AppState.df.format(10), row()[8]);
		settings(rail, d -> {
			// Defaults sends 1 for both settings and shows 1.0 in the field.
			button(d, 0).doClick();
			assertEquals(AppState.df.format(1.0), rail.firstValueField.getText());
			assertEquals(1f, Rail.settings[1]);
			assertEquals(1f, Rail.settings[7]);
			d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING));
		});
		// Closing the window discards the defaults: the rail gets 2.5 and 10 back, and the row is
		// unchanged.
		assertEquals(2.5f, Rail.settings[1]);
		assertEquals(10f, Rail.settings[7]);
		assertEquals(value, row()[2]);
		assertTrue(rail.isConnected());
	}

	@Test
	void aRefusedRequestOrAnAlreadyOpenedDeviceEndsInFailure() throws Exception {
		System.setProperty("stackshotctrl.d2xx", Rail.class.getName());
		final String[] refused = row("usb-refused");
		// A first value of -1 makes the rail refuse the request, so the open fails.
		refused[2] = "-1";
		assertNull(open(refused));
		final UsbRailController rail = usb();
		// A second controller for the same device fails while the first holds it, and the first
		// stays connected with its zero unchanged.
		assertNull(new UsbRailController().connect(row("usb2")));
		assertTrue(rail.isConnected());
		assertEquals(0, rail.zeroPosition());
	}

	@Test
	void aZeroMoveOrAZeroShotCountIsRefusedWithoutARequest() throws Exception {
		final UsbRailController rail = usb();
		final int writes = Rail.writes;
		// -1 marks a refusal, and the unchanged Rail.writes proves that no request was sent.
		assertEquals(-1, rail.moveBy(0));
		assertEquals(-1, rail.fireShutter(0, 0.1, 0.1));
		assertEquals(writes, Rail.writes);
		assertFalse(rail.isMoveInProgress() || rail.isShotInProgress());
	}
}
