/*
 * Checks the virtual rail through the main window's handlers, the typed position field, set zero,
 * the shutter test, cancelling by button, and the rail's settings dialog. setUp reuses the open
 * virtual rail or connects one, waits until it is idle, and saves the position, limits, range,
 * step settings and pulse. tearDown closes any dialog left open, cancels, waits for idle and
 * restores those values. Most tests call a handler on the event thread, wait with awaitIdle, and
 * check through assertAt that the rail and the position field show the expected value.
 */
package com.obvovio.toolbox.stackshotctrl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The virtual rail (VirtualRailController) driven through the main window's buttons and its settings dialog. */
class VirtualRailTest {

	private MainFrame frame;
	private VirtualRailController rail;
	private double p0, low, high, start, end, step, pulse;
	private int count;
	/**
	 * Set by openDialog and read by closeDialog; it turns true once the edit listener's call has
	 * returned.
	 */
	private AtomicBoolean dialogDone;

	@BeforeEach
	void setUp() throws Exception {
		frame = TestSupport.start();
		// Connects only when the open controller is not a connected virtual rail.
		if (!(AppState.controller instanceof VirtualRailController) || !AppState.controller.isConnected())
			TestSupport.connectVirtualRail();
		rail = (VirtualRailController) AppState.controller;
		TestSupport.awaitIdle();
		p0 = rail.currentPosition();
		low = AppState.minPosition;
		high = AppState.maxPosition;
		start = AppState.rangeStart;
		end = AppState.rangeEnd;
		step = AppState.stepDist;
		count = AppState.numSteps;
		pulse = AppState.shutterPulse;
	}

	@AfterEach
	void tearDown() throws Exception {
		// Closes a settings dialog left showing, for instance after a failed assertion, through a
		// window-closing event.
		if (rail.nameField != null && rail.nameField.isShowing()) {
			final Window dialog = SwingUtilities.getWindowAncestor(rail.nameField);
			TestSupport.onEdt(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
		}
		rail.handleCommand(0);
		TestSupport.awaitIdle();
		TestSupport.onEdt(() -> {
			frame.setLowerLimit(0, low);
			frame.setUpperLimit(0, high);
			frame.setRangeStart(0, start);
			frame.setRangeEnd(0, end);
		});
		AppState.stepDist = step;
		AppState.numSteps = count;
		AppState.shutterPulse = pulse;
	}

	private void limits(final double lower, final double upper) throws Exception {
		TestSupport.onEdt(() -> {
			frame.setLowerLimit(0, lower);
			frame.setUpperLimit(0, upper);
		});
	}

	private void click(final MouseAdapter button) throws Exception {
		// Handlers get a null event, so they must not read it.
		TestSupport.onEdt(() -> button.mouseClicked(null));
		TestSupport.awaitIdle();
	}

	private void assertAt(final double position) {
		assertEquals(position, rail.currentPosition(), 1e-6);
		// The field must show the position formatted through AppState.df.
		assertEquals(AppState.df.format(position), frame.positionField.getText());
	}

	@Test
	void jogsBackAndForwardWhileTheButtonIsHeld() throws Exception {
		limits(p0 - 1, p0 + 1);
		final MouseAdapter[] jogs = { new JogBackMouseHandler(frame), new JogForwardMouseHandler(frame) };
		double before = p0;
		for (final MouseAdapter jog : jogs) {
			// The jog runs while the button is pressed: after 400 ms the warning label shows a
			// move, and the release stops it.
			TestSupport.onEdt(() -> jog.mousePressed(null));
			Thread.sleep(400);
			assertTrue(MainFrame.getWarningLabel(frame).isVisible());
			TestSupport.onEdt(() -> jog.mouseReleased(null));
			TestSupport.awaitIdle();
			final double moved = rail.currentPosition() - before;
			// A move between 0.05 and 0.9 means the rail moved noticeably yet stopped on release,
			// well inside the limits set 1 away.
			assertTrue(Math.abs(moved) > 0.05 && Math.abs(moved) < 0.9, "stopped on release: " + moved);
			// The back handler moves in the negative direction and the forward handler in the
			// positive one.
			assertEquals(jog == jogs[0], moved < 0);
			assertAt(rail.currentPosition());
			assertFalse(MainFrame.getWarningLabel(frame).isVisible());
			before = rail.currentPosition();
		}
	}

	@Test
	void stepsOneAndStepTimesCountBackAndForward() throws Exception {
		AppState.stepDist = 0.1;
		AppState.numSteps = 3;
		// With step 0.1 and count 3: one step back gives p0-0.1, one forward gives p0, three back
		// give p0-0.3, and three forward give p0.
		click(new StepBackClickHandler(frame));
		assertAt(p0 - 0.1);
		click(new StepForwardClickHandler(frame));
		assertAt(p0);
		click(new MultiStepBackClickHandler(frame));
		assertAt(p0 - 0.3);
		click(new MultiStepForwardClickHandler(frame));
		assertAt(p0);
	}

	@Test
	void typedPositionIsReachedAndClampedAtTheLimits() throws Exception {
		// the field shows three decimals: start from a position it can show
		final double base = Math.round(p0 * 1000) / 1000.0;
		limits(base - 0.5, base + 0.5);
		// Each pair is the typed value and the expected position. A target inside the limits is
		// reached, and a target 3 past either limit stops at that limit, 0.5 from base.
		final double[][] typedReached = { { base + 0.2, base + 0.2 }, { base + 3, base + 0.5 },
				{ base - 3, base - 0.5 } };
		for (final double[] c : typedReached) {
			TestSupport.onEdt(() -> {
				frame.positionField.setText(AppState.df.format(c[0]));
				new PositionFieldActionListener(frame).actionPerformed(null);
			});
			TestSupport.flush();
			TestSupport.awaitIdle();
			assertAt(c[1]);
		}
	}

	@Test
	void zeroMoveIsRefusedAndClearsTheMovingFlag() throws Exception {
		// The flag is set by hand to show that a zero-distance RelativeMoveTask clears it without
		// moving the rail.
		rail.setMoveInProgress(true);
		new RelativeMoveTask(frame, 0.0).run();
		assertFalse(rail.isMoveInProgress());
		assertEquals(p0, rail.currentPosition(), 0.0);
	}

	@Test
	void goesToRangeStartAndEnd() throws Exception {
		TestSupport.onEdt(() -> {
			// A start above p0 and an end below it, so the two clicks move in opposite directions.
			frame.setRangeStart(0, p0 + 0.3);
			frame.setRangeEnd(0, p0 - 0.2);
		});
		click(new GoToRangeStartClickListener(frame));
		assertAt(p0 + 0.3);
		click(new GoToRangeEndClickListener(frame));
		assertAt(p0 - 0.2);
	}

	@Test
	void setZeroMakesHereZeroAndShiftsTheRange() throws Exception {
		// Moves 0.25 further from zero in p0's direction, so here is never 0 and the shift is
		// visible.
		final double here = p0 + Math.copySign(0.25, p0);
		final double posA = AppState.startPositionReading, posB = AppState.endPositionReading;
		TestSupport.onEdt(() -> frame.moveTo(1, here));
		TestSupport.awaitIdle();
		TestSupport.onEdt(() -> new SetZeroListener(frame).actionPerformed(null));
		TestSupport.flush();
		assertAt(0.0);
		// Set zero subtracts here from both range ends; for example, a start of 1.0 with here at
		// 0.25 becomes 0.75.
		assertEquals(start - here, AppState.rangeStart, 1e-6);
		assertEquals(end - here, AppState.rangeEnd, 1e-6);
		// Undoes the zero by hand, because tearDown restores only the limits, range, step settings
		// and pulse.
		rail.setPositionOffset(here);
		rail.showCurrentPosition();
		AppState.startPositionReading = posA;
		AppState.endPositionReading = posB;
	}

	@Test
	void shutterTestFiresOneShotOfThePulseTime() throws Exception {
		AppState.shutterPulse = 0.4;
		final long t0 = System.currentTimeMillis();
		TestSupport.onEdt(() -> new ShutterTestButtonListener(frame).actionPerformed(null));
		assertTrue(rail.isShotInProgress());
		TestSupport.awaitIdle();
		// The shot lasts at least the 0.4 s pulse and leaves the position unchanged.
		assertTrue(System.currentTimeMillis() - t0 >= 400);
		assertEquals(p0, rail.currentPosition(), 0.0);
	}

	@Test
	void anyButtonPressedWhileMovingCancelsTheMove() throws Exception {
		limits(p0 - 10, p0 + 10);
		// a click in the position field gives it the focus
		final Point field = frame.positionField.getLocationOnScreen();
		// A real mouse click gives the field the focus, as a user's click would.
		final Robot robot = new Robot();
		robot.mouseMove(field.x + 5, field.y + 5);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		TestSupport.waitFor(frame.positionField::isFocusOwner);
		TestSupport.onEdt(() -> {
			// Sends a target 8 away, so the move is still running when the button is clicked.
			frame.positionField.setText(AppState.df.format(p0 + 8));
			frame.positionField.postActionEvent();
		});
		Thread.sleep(300);
		// the click takes the focus from the position field, whose focus-lost commit sends its text as a
		// target: here while the field still shows a position the rail has passed
		final AtomicBoolean taken = new AtomicBoolean();
		// Moves the focus only once the field's text differs from the rail by more than 0.01, so
		// the focus-lost commit sends an outdated target; the loop repeats until
		// requestFocusInWindow succeeds.
		while (!taken.get())
			TestSupport.onEdt(() -> {
				if (Math.abs(StageController.parse(frame.positionField.getText(), p0) - rail.currentPosition()) > 0.01)
					taken.set(frame.setZeroButton.requestFocusInWindow());
			});
		TestSupport.waitFor(frame.setZeroButton::isFocusOwner);
		TestSupport.flush();
		TestSupport.onEdt(frame.setZeroButton::doClick);
		TestSupport.awaitIdle();
		final double stopped = rail.currentPosition();
		// The rail stopped after leaving p0 and well short of p0+8. The unchanged position 300 ms
		// later shows that the focus-lost commit started no new move.
		assertTrue(stopped > p0 && stopped < p0 + 4, "cancelled at " + stopped);
		Thread.sleep(300);
		assertAt(stopped);
		assertTrue(frame.positionField.isEditable());
	}

	/** Opens the settings dialog as the rail menu's edit item does; returns its defaults and OK buttons. */
	private List<JButton> openDialog() throws Exception {
		// A new nameField that is showing marks the dialog as open, because the dialog makes a
		// fresh field each time it opens.
		final JTextField old = rail.nameField;
		final AtomicBoolean done = dialogDone = new AtomicBoolean();
		// invokeLater, because the edit listener's call returns only when the dialog closes; done
		// turns true then.
		SwingUtilities.invokeLater(() -> {
			new EditPresetListener(frame).actionPerformed(null);
			done.set(true);
		});
		TestSupport.waitFor(() -> rail.nameField != old && rail.nameField.isShowing());
		final List<JButton> buttons = new ArrayList<>();
		collect(SwingUtilities.getWindowAncestor(rail.nameField), buttons);
		return buttons;
	}

	/**
	 * Walks nested containers depth-first, so buttons come in component order; index 0 is defaults
	 * and 1 is OK.
	 */
	private static void collect(final Container c, final List<JButton> buttons) {
		for (final Component child : c.getComponents()) {
			if (child instanceof JButton)
				buttons.add((JButton) child);
			else if (child instanceof Container)
				collect((Container) child, buttons);
		}
	}

	private String[] closeDialog(final Runnable how) throws Exception {
		TestSupport.onEdt(how);
		TestSupport.waitFor(dialogDone::get);
		TestSupport.flush();
		// Closing the dialog by any path leaves the rail connected and unmoved.
		assertTrue(rail.isConnected());
		assertEquals(p0, rail.currentPosition(), 0.001);
		// The current preset row, where the dialog's outcome is stored.
		return AppState.railPresetRows.get(AppState.railPresetIndex);
	}

	@Test
	void settingsDialogOkDefaultsAndCloseEndInThePresetRow() throws Exception {
		final JButton ok = openDialog().get(1);
		TestSupport.onEdt(() -> {
			rail.nameField.setText("vrail");
			rail.nameField.postActionEvent();
			rail.speedField.setText(AppState.df.format(3));
			rail.speedField.postActionEvent();
			rail.rampField.setText(AppState.df.format(0.25));
			// Commits the ramp field by focus loss rather than Enter, by passing a FOCUS_LOST
			// event to each of its focus listeners.
			final FocusEvent lost = new FocusEvent(rail.rampField, FocusEvent.FOCUS_LOST);
			for (final FocusListener l : rail.rampField.getFocusListeners())
				l.focusLost(lost);
		});
		String[] row = closeDialog(ok::doClick);
		// OK stores the name in element 0, the speed in element 2 and the ramp in element 3, and
		// applies the speed to the rail.
		assertEquals("vrail", row[0]);
		assertEquals(AppState.df.format(3), row[2]);
		assertEquals(AppState.df.format(0.25), row[3]);
		assertEquals(3, rail.getSpeed(), 0.0);

		openDialog();
		TestSupport.onEdt(() -> {
			rail.speedField.setText(AppState.df.format(5));
			rail.speedField.postActionEvent();
		});
		final Window dialog = SwingUtilities.getWindowAncestor(rail.nameField);
		// Closing the window discards the typed speed 5, so both the row and the rail keep 3.
		row = closeDialog(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
		assertFalse(dialog.isShowing());
		assertEquals(AppState.df.format(3), row[2]);
		assertEquals(3, rail.getSpeed(), 0.0);

		final List<JButton> buttons = openDialog();
		row = closeDialog(() -> {
			// Defaults followed by OK stores the controller's default speed and ramp in the row
			// and on the rail.
			buttons.get(0).doClick();
			buttons.get(1).doClick();
		});
		assertEquals(AppState.df.format(VirtualRailController.defaultSpeed()), row[2]);
		assertEquals(AppState.df.format(VirtualRailController.defaultRamp()), row[3]);
		assertEquals(VirtualRailController.defaultRamp(), rail.getRampTime(), 0.0);
	}
}
