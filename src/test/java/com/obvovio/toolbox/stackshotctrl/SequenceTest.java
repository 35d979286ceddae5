/*
 * Checks stack runs started from the main window's start buttons in several modes on the virtual
 * rail. setUp opens a virtual rail, widens the limits to -200..200 and sets short timings with no
 * repeats. It also starts a sampler thread that records the rail position at every rising edge of
 * isShotInProgress, and that list is what assertShots compares against. Each test picks a mode
 * through the mode combo, types into fields, presses a button, and then waits in finish for
 * AppState.shootThread to end and the rail to go idle. tearDown cancels any run, stops the sampler
 * and restores the timing defaults and mode 0.
 */
package com.obvovio.toolbox.stackshotctrl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Stacks started by MainFrame's start buttons, run by StackSequenceRunnable on the virtual rail. What the rail did is read
 * from the rail itself: its position each time its shutter goes busy.
 */
class SequenceTest {

	private MainFrame frame;
	private StageController rail;
	private double p0;
	/**
	 * Copy-on-write because the sampler thread appends while the test thread reads the list and
	 * prints it.
	 */
	private final List<Double> shots = new CopyOnWriteArrayList<>();
	/**
	 * Volatile so the sampler sees tearDown's false and its loop ends, which lets join return.
	 */
	private volatile boolean sampling;
	private Thread sampler;

	@BeforeEach
	void setUp() throws Exception {
		frame = TestSupport.start();
		rail = TestSupport.connectVirtualRail();
		TestSupport.onEdt(() -> {
			frame.setLowerLimit(0, -200.0);
			frame.setUpperLimit(0, 200.0);
		});
		AppState.settleTime = 0.0;
		AppState.shutterPulse = 0.1;
		AppState.shotPause = 0.01;
		AppState.shotsPerStep = 1;
		AppState.runCount = 0;
		AppState.runPause = 0.0;
		p0 = rail.currentPosition();
		sampling = true;
		// A 0.1 s pulse spans many 1 ms polls, so each shot is seen as exactly one change of
		// isShotInProgress from false to true.
		sampler = new Thread(() -> {
			boolean was = false;
			while (sampling) {
				final boolean busy = rail.isShotInProgress();
				if (busy && !was)
					shots.add(rail.currentPosition());
				was = busy;
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		sampler.start();
	}

	@AfterEach
	void tearDown() throws Exception {
		rail.handleCommand(0);
		// Joins the worker before the sampler is stopped, so no run outlives the test.
		finish();
		sampling = false;
		sampler.join();
		AppState.settleTime = AppState.defaultSettleTime;
		AppState.shutterPulse = AppState.defaultShutterPulse;
		AppState.shotPause = AppState.defaultShotPause;
		AppState.runCount = AppState.defaultRunCount;
		selectMode(0);
	}

	private void selectMode(final int mode) throws Exception {
		TestSupport.onEdt(() -> {
			final JComboBox combo = MainFrame.getModeCombo(frame);
			combo.setSelectedIndex(mode);
			// Fires the popup-closing event as a user's pick would; flush then lets the queued
			// reactions run.
			combo.firePopupMenuWillBecomeInvisible();
		});
		TestSupport.flush();
	}

	private void setRange(final double start, final double end) throws Exception {
		TestSupport.onEdt(() -> {
			frame.setRangeStart(0, start);
			frame.setRangeEnd(0, end);
		});
	}

	/** Types into a field and presses Enter: the field's own listener commits it. */
	private static void type(final JTextField field, final String text) throws Exception {
		TestSupport.onEdt(() -> {
			field.setText(text);
			field.postActionEvent();
		});
		TestSupport.flush();
	}

	/** Count mode with steps of 0.1, typed into the step and count fields. */
	private void countMode(final String count) throws Exception {
		// Mode 4. With count n the tests expect n+1 shots, one at the start and one after each
		// step; for example, count 2 gives p0, p0+0.1 and p0+0.2.
		selectMode(4);
		type(MainFrame.getStepField(frame), "0.1");
		type(MainFrame.getCountField(frame), count);
	}

	/** The start (or back) button, and in the count modes the forward button. */
	private void press(final boolean forward) throws Exception {
		final JButton button = forward ? MainFrame.getStartForwardButton(frame) : MainFrame.getStartButton(frame);
		TestSupport.onEdt(button::doClick);
	}

	private void finish() throws Exception {
		final Thread worker = AppState.shootThread;
		// shootThread may be null if no run started. The join is capped at 30 s, so a stuck run
		// fails the later asserts instead of hanging the test.
		if (worker != null)
			worker.join(30000);
		TestSupport.awaitIdle();
	}

	private void assertShots(final double... positions) {
		// Each shot is compared with a tolerance of 0.002, and the message lists every recorded
		// position.
		assertEquals(positions.length, shots.size(), "shots at " + shots);
		for (int i = 0; i < positions.length; i++)
			assertEquals(positions[i], shots.get(i), 0.002, "shot " + i + " of " + shots);
	}

	@Test
	void rangedModeShootsEachStepFromRangeStartToEnd() throws Exception {
		selectMode(1);
		setRange(p0 + 0.2, p0 + 0.6);
		type(MainFrame.getStepField(frame), "0.15");
		press(false);
		finish();
		// Steps of 0.15 from 0.2 give 0.2, 0.35 and 0.5. The next step, 0.65, would pass the end
		// at 0.6, so the run stops at 0.5 and does not move on to the end.
		assertShots(p0 + 0.2, p0 + 0.35, p0 + 0.5);
		assertEquals(p0 + 0.5, rail.currentPosition(), 0.002);
		assertFalse(AppState.sequenceRunning);
		assertTrue(frame.positionField.isEditable());
	}

	@Test
	void countModeRunsFromTheCurrentPositionInTheButtonsDirection() throws Exception {
		countMode("2");
		press(true);
		finish();
		assertShots(p0, p0 + 0.1, p0 + 0.2);
		press(false);
		finish();
		// The back button runs the same count from where the forward run ended, so p0+0.2 is shot
		// again before the rail steps back down to p0.
		assertShots(p0, p0 + 0.1, p0 + 0.2, p0 + 0.2, p0 + 0.1, p0);
	}

	@Test
	void distanceOnlyModeIsOneMoveWithoutShots() throws Exception {
		selectMode(6);
		// totalField has no accessor here, so it is reached by reflection.
		final Field total = MainFrame.class.getDeclaredField("totalField");
		total.setAccessible(true);
		type((JTextField) total.get(frame), "0.3");
		press(true);
		finish();
		// Mode 6 moves the whole 0.3 and records no shot.
		assertShots();
		assertEquals(p0 + 0.3, rail.currentPosition(), 0.002);
	}

	/** Plans the range with the calculator: its recommended move count less its planned one, read from the log. */
	private int planSlack(final double start, final double end) throws Exception {
		setRange(start, end);
		// Direction -1 when the range runs downward, 1 otherwise.
		AppState.stackFrame.computeShots(end < start ? -1 : 1);
		TestSupport.flush();
		final String[] log = MainFrame.getLogArea().getText().split("\n", -1);
		// Takes the third-to-last line as an integer. The -1 limit keeps the empty string after a
		// final newline, so the count from the end stays fixed.
		return Integer.parseInt(log[log.length - 3]);
	}

	@Test
	void mode7TakesItsStepCountFromTheCalculatorsPlan() throws Exception {
		// Fixed lens and sensor readings, taken at p0, make the calculator's plan repeatable.
		AppState.lensFocalLength = 100.0;
		AppState.lensFNumber = 4.0;
		AppState.lensPupilRatio = 1.0;
		AppState.sensorWidthPixels = 6000;
		AppState.startReadingMagnification = 1.0;
		AppState.startPositionReading = p0;
		AppState.startFovReading = 36.0;
		AppState.sensorWidthMm = 36;
		selectMode(7);
		// The calculator window appears as AppState.stackFrame after the mode change, so the test
		// polls for it.
		TestSupport.waitFor(() -> AppState.stackFrame != null);
		TestSupport.onEdt(() -> AppState.stackFrame.recalculate());
		setRange(p0, p0 + 0.6);
		final int planned = AppState.stackFrame.computeShots(1);
		assertTrue(planned > 1);
		press(false);
		finish();
		// The run shoots once at the start and once per planned move, so index planned is the last
		// shot and it lands at the range end.
		assertEquals(planned + 1, shots.size());
		assertEquals(p0 + 0.6, shots.get(planned), 0.002);
		assertEquals(p0 + 0.6, rail.currentPosition(), 0.002);
		// a range past where the magnification reaches 0 (p0 + 100) still gets a plan
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> planSlack(p0, p0 + 150));
		// the recommended count follows the smallest step, downward and over a single step too
		assertTrue(planSlack(p0 + 50, p0) > 0);
		// A 0.05 range, less than one step, leaves no difference between the recommended and
		// planned counts.
		assertEquals(0, planSlack(p0, p0 + 0.05));
		// Closes the calculator through a window-closing event, as the title bar would.
		TestSupport.onEdt(() -> AppState.stackFrame.dispatchEvent(
				new java.awt.event.WindowEvent(AppState.stackFrame, java.awt.event.WindowEvent.WINDOW_CLOSING)));
	}

	@Test
	void pauseHoldsTheStackUntilResumed() throws Exception {
		countMode("3");
		// A 0.2 s settle leaves time to press pause between shots.
		AppState.settleTime = 0.2;
		press(true);
		TestSupport.waitFor(() -> shots.size() >= 1);
		// The same forward button pauses the running stack here, and pressing it again below
		// resumes it.
		press(true);
		assertTrue(AppState.sequencePaused);
		Thread.sleep(1000);
		final int held = shots.size();
		final double at = rail.currentPosition();
		Thread.sleep(800);
		assertEquals(held, shots.size());
		assertEquals(at, rail.currentPosition(), 0.0);
		// held < 4 shows that the pause came before the last of the four shots (count 3).
		assertTrue(held < 4 && AppState.sequenceRunning);
		press(true);
		finish();
		// After resuming, all four shots appear, with none repeated or skipped.
		assertShots(p0, p0 + 0.1, p0 + 0.2, p0 + 0.3);
	}

	@Test
	void anyButtonCancelsARunningStack() throws Exception {
		countMode("5");
		AppState.settleTime = 0.3;
		press(true);
		TestSupport.waitFor(() -> shots.size() >= 1);
		// Set zero is clicked mid-run; any button cancels the stack.
		TestSupport.onEdt(frame.setZeroButton::doClick);
		finish();
		final double stopped = rail.currentPosition();
		// After a pause the rail must still stand exactly where it stopped.
		Thread.sleep(400);
		assertEquals(stopped, rail.currentPosition(), 0.0);
		assertTrue(shots.size() < 6 && stopped < p0 + 0.5, "stopped at " + stopped + " after " + shots);
		assertFalse(AppState.sequenceRunning);
		assertFalse(rail.handleCommand(0));
	}

	@Test
	void repeatsRunTheWholeStackAgainFromItsStart() throws Exception {
		countMode("1");
		// runCount 2 runs the one-step stack twice, returning to p0 before the second run.
		AppState.runCount = 2;
		press(true);
		finish();
		assertShots(p0, p0 + 0.1, p0, p0 + 0.1);
		assertEquals(p0 + 0.1, rail.currentPosition(), 0.002);
	}
}
