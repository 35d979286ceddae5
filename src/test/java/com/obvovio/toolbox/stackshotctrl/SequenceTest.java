package com.obvovio.toolbox.stackshotctrl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JComboBox;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Stacks run through MainFrame's start buttons, MoveRunnable and the virtual rail. */
class SequenceTest {

	private MainFrame frame;
	private StageController rail;
	private double p0;
	private int logStart;

	@BeforeEach
	void setUp() throws Exception {
		frame = TestSupport.start();
		rail = TestSupport.connectVirtualRail();
		TestSupport.onEdt(() -> {
			frame.scheduleStepText(0, -200.0);
			frame.scheduleRange(0, 200.0);
		});
		AppState.scaleA = 0.0;
		AppState.accelA = 0.01;
		AppState.speedA = 0.01;
		AppState.modeA = 1;
		AppState.directionA = 0;
		AppState.offsetA = 0.0;
		p0 = rail.getOffset();
		logStart = MainFrame.getLogArea().getText().length();
	}

	@AfterEach
	void tearDown() throws Exception {
		rail.handleCommand(0);
		finish();
		AppState.scaleA = AppState.scaleB;
		AppState.accelA = AppState.accelB;
		AppState.speedA = AppState.speedB;
		AppState.directionA = AppState.directionB;
		selectMode(0);
	}

	private void selectMode(final int mode) throws Exception {
		TestSupport.onEdt(() -> {
			final JComboBox combo = MainFrame.getModeCombo(frame);
			combo.setSelectedIndex(mode);
			combo.firePopupMenuWillBecomeInvisible();
		});
		TestSupport.flush();
	}

	private void setRange(final double start, final double end) throws Exception {
		TestSupport.onEdt(() -> {
			frame.scheduleShift(0, start);
			frame.scheduleMove(0, end);
		});
	}

	private void type(final javax.swing.JTextField field, final String text) throws Exception {
		TestSupport.onEdt(() -> {
			field.setText(text);
			frame.refreshStatus(0);
		});
	}

	private void press(final boolean forward) throws Exception {
		TestSupport.onEdt(() -> {
			if (forward)
				frame.onIncrement(null);
			else
				frame.onDecrement(null);
		});
	}

	private void finish() throws Exception {
		final Thread worker = AppState.shootThread;
		if (worker != null)
			worker.join(30000);
		TestSupport.awaitIdle();
	}

	private String log() {
		return MainFrame.getLogArea().getText().substring(logStart);
	}

	private int steps() {
		return log().split(" step ", -1).length - 1;
	}

	@Test
	void rangedModeShootsEachStepFromRangeStartToEnd() throws Exception {
		selectMode(1);
		setRange(p0 + 0.2, p0 + 0.6);
		type(MainFrame.getStepField(frame), "0.1");
		final int count = AppState.numSteps;
		assertTrue(count >= 3);
		press(false);
		finish();
		assertEquals(count + 1, steps());
		assertEquals(p0 + 0.2 + count * 0.1, rail.getOffset(), 0.002);
		assertTrue(log().contains("stack done"));
		assertFalse(AppState.lockedOut);
		assertTrue(frame.timeField.isEditable());
	}

	@Test
	void countModeRunsFromTheCurrentPositionInTheButtonsDirection() throws Exception {
		selectMode(4);
		type(MainFrame.getStepField(frame), "0.1");
		type(MainFrame.getCountField(frame), "2");
		press(true);
		finish();
		assertEquals(3, steps());
		assertEquals(p0 + 0.2, rail.getOffset(), 0.002);
		press(false);
		finish();
		assertEquals(6, steps());
		assertEquals(p0, rail.getOffset(), 0.002);
	}

	@Test
	void distanceOnlyModeIsOneMoveWithoutShots() throws Exception {
		selectMode(6);
		AppState.stepDist = 0.3;
		AppState.numSteps = 1;
		press(true);
		finish();
		assertEquals(0, steps());
		assertEquals(p0 + 0.3, rail.getOffset(), 0.002);
	}

	@Test
	void mode7TakesItsStepCountFromTheCalculatorsPlan() throws Exception {
		AppState.distanceScale = 100.0;
		AppState.scaleStep = 4.0;
		AppState.refValue = 1.0;
		AppState.lastIndex = 6000;
		AppState.offsetBase = 1.0;
		AppState.positionA = p0;
		AppState.upValue = 36.0;
		AppState.shotCount = 36;
		selectMode(7);
		TestSupport.waitFor(() -> AppState.stackFrame != null);
		TestSupport.onEdt(() -> AppState.stackFrame.recalculate());
		setRange(p0, p0 + 0.6);
		final int planned = AppState.stackFrame.computeShots(1);
		assertTrue(planned > 1);
		logStart = MainFrame.getLogArea().getText().length();
		press(false);
		finish();
		assertEquals(planned + 1, steps());
		assertEquals(p0 + 0.6, rail.getOffset(), 0.002);
		TestSupport.onEdt(() -> AppState.stackFrame.dispatchEvent(
				new java.awt.event.WindowEvent(AppState.stackFrame, java.awt.event.WindowEvent.WINDOW_CLOSING)));
	}

	@Test
	void pauseHoldsTheStackUntilResumed() throws Exception {
		selectMode(4);
		type(MainFrame.getStepField(frame), "0.1");
		type(MainFrame.getCountField(frame), "3");
		AppState.scaleA = 0.2;
		press(true);
		TestSupport.waitFor(() -> steps() >= 1);
		press(true);
		assertTrue(AppState.stopRequested);
		TestSupport.waitFor(() -> log().contains("paused"));
		final int held = steps();
		Thread.sleep(800);
		assertEquals(held, steps());
		press(true);
		finish();
		assertEquals(4, steps());
		assertTrue(log().contains("resumed"));
	}

	@Test
	void anyButtonCancelsARunningStack() throws Exception {
		selectMode(4);
		type(MainFrame.getStepField(frame), "0.1");
		type(MainFrame.getCountField(frame), "5");
		AppState.scaleA = 0.3;
		press(true);
		TestSupport.waitFor(() -> steps() >= 1);
		TestSupport.onEdt(() -> new MoveSmallStepListener(frame).actionPerformed(null));
		finish();
		assertTrue(log().contains("stack cancelled"));
		assertTrue(steps() < 6);
		assertFalse(AppState.lockedOut);
		assertFalse(rail.handleCommand(0));
	}

	@Test
	void repeatsRunTheWholeStackAgainFromItsStart() throws Exception {
		selectMode(4);
		type(MainFrame.getStepField(frame), "0.1");
		type(MainFrame.getCountField(frame), "1");
		AppState.directionA = 2;
		press(true);
		finish();
		assertEquals(4, steps());
		assertTrue(log().contains("stack 2/2"));
		assertEquals(p0 + 0.1, rail.getOffset(), 0.002);
	}
}
