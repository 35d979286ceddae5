/*
 * Drives the depth-of-field calculator window on the event thread against a virtual rail. Each
 * test types values into fields and presses Enter, then reads derived values back, parsed with
 * AppState.df to within 1e-3. A fixed lens and sensor setup gives magnification 2 at the start
 * position p0, so expected positions and values follow by hand from a few formulas. Setup opens
 * the window through the first menu item, and teardown closes it and zeroes the measurement
 * readings kept in AppState.
 */
package com.obvovio.toolbox.stackshotctrl;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.DoubleSupplier;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The calculator window, opened from the first menu, with a virtual rail. */
class CalculatorTest {

	private StackShotFrame calc;
	private StageController rail;
	/**
	 * Rail position when the window opened; the first measurement is taken here, so targets are
	 * checked relative to it.
	 */
	private double p0;

	@BeforeEach
	void setUp() throws Exception {
		rail = TestSupport.connectVirtualRail();
		// A CoC factor of 2.5 makes the circle of confusion 4 * 2.5 = 10 for the 4 pixel size of
		// the equipment setup.
		AppState.cocFactor = 2.5;
		open();
		p0 = rail.currentPosition();
	}

	@AfterEach
	void tearDown() throws Exception {
		TestSupport.awaitIdle();
		if (AppState.stackFrame != null)
			close(AppState.stackFrame);
		// The readings live in static AppState fields and so outlast the window; zeroing them
		// keeps one test's measurements out of the next.
		AppState.startFovReading = AppState.endFovReading = AppState.startPositionReading = AppState.endPositionReading = 0;
	}

	private void open() throws Exception {
		final MainFrame frame = TestSupport.start();
		TestSupport.onEdt(() -> frame.getJMenuBar().getMenu(0).getItem(0).doClick());
		calc = AppState.stackFrame;
	}

	private static void close(final StackShotFrame f) throws Exception {
		TestSupport.onEdt(() -> f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING)));
	}

	private static void enter(final JTextField field, final Object text) throws Exception {
		TestSupport.onEdt(() -> {
			field.setText(String.valueOf(text));
			field.postActionEvent();
		});
	}

	private static void is(final double expected, final JTextField field) throws Exception {
		assertEquals(expected, AppState.df.parse(field.getText()).doubleValue(), 1e-3);
	}

	private JTextField hidden(final String name) throws Exception {
		final Field f = StackShotFrame.class.getDeclaredField(name);
		f.setAccessible(true);
		return (JTextField) f.get(calc);
	}

	private void movedTo(final double position) throws Exception {
		// Moves run on their own thread, so the position is read only after the rail is idle.
		TestSupport.awaitIdle();
		assertEquals(position, rail.currentPosition(), 1e-3);
	}

	/** Lens f 4, N 8, pupil ratio 2; sensor 24 mm over 6000 pixels; measure 1 here: FOV 12, so m1 = 2. */
	private void equipment() throws Exception {
		enter(StackShotFrame.getFocalLengthField(calc), 4);
		enter(StackShotFrame.getFNumberField(calc), 8);
		enter(StackShotFrame.getPupilRatioField(calc), 2);
		enter(StackShotFrame.getSensorWidthField(calc), 24);
		enter(StackShotFrame.getSensorWidthPixelsField(calc), 6000);
		enter(StackShotFrame.getStartFovField(calc), 12);
	}

	/** Measure 2 at p0 - 2 sees FOV 8: m2 = 3, f = (POS1 - POS2) / (m2 - m1) = 2. */
	private void measureTwice() throws Exception {
		equipment();
		TestSupport.onEdt(() -> AppState.mainFrame.moveTo(0, p0 - 2));
		movedTo(p0 - 2);
		enter(StackShotFrame.getEndFovField(calc), 8);
	}

	/** Adds rows a and b by Enter in the editor, chooses a, overwrites b, deletes b, then a. */
	private static void presets(final JComboBox combo, final ArrayList<String[]> rows, final JButton delete,
			final DoubleSupplier first, final JTextField... fields) throws Exception {
		// Entering a name in the combo's editor stores the fields' current values as a row under
		// that name.
		final JTextField editor = (JTextField) combo.getEditor().getEditorComponent();
		final int size = rows.size();
		final String[] a = { "~a", "3", "5", "7", "9" };
		for (final String[] row : new String[][] { a, { "~b", "4", "6", "8", "10" } }) {
			for (int i = 0; i < fields.length; i++)
				enter(fields[i], row[i + 1]);
			enter(editor, row[0]);
		}
		assertEquals(size + 2, rows.size());
		// copyOf trims the expected row to the fields present: {~a, 3, 5, 7} for the three lens
		// fields, all five entries for the four sensor fields.
		assertArrayEquals(Arrays.copyOf(a, fields.length + 1), rows.get(AppState.indexOfKey(rows, "~a")));
		TestSupport.onEdt(() -> {
			combo.setSelectedItem("~a");
			// The popup-closing event is fired after the selection, as a user's pick would fire
			// it, before the fields are checked.
			combo.firePopupMenuWillBecomeInvisible();
		});
		for (int i = 0; i < fields.length; i++)
			assertEquals(a[i + 1], fields[i].getText());
		assertEquals(3, first.getAsDouble());
		enter(fields[0], 11);
		// Entering an existing name overwrites that row: the count stays at size + 2 and b's first
		// value becomes 11.
		enter(editor, "~b");
		assertEquals(size + 2, rows.size());
		assertEquals("11", rows.get(AppState.indexOfKey(rows, "~b"))[1]);
		TestSupport.onEdt(delete::doClick);
		assertEquals(-1, AppState.indexOfKey(rows, "~b"));
		assertEquals(rows.get(0)[1], fields[0].getText());
		TestSupport.onEdt(() -> {
			combo.setSelectedItem("~a");
			delete.doClick();
		});
		// Deleting a as well brings the list back to its starting length, so later tests see the
		// same presets.
		assertEquals(size, rows.size());
	}

	@Test
	void lensPresets() throws Exception {
		presets(StackShotFrame.getLensPresetCombo(calc), AppState.lensPresetRows, StackShotFrame.getLensDeleteButton(calc),
				() -> AppState.lensFocalLength, StackShotFrame.getFocalLengthField(calc),
				StackShotFrame.getFNumberField(calc), StackShotFrame.getPupilRatioField(calc));
	}

	@Test
	void sensorPresets() throws Exception {
		presets(StackShotFrame.getSensorPresetCombo(calc), AppState.sensorPresetRows, StackShotFrame.getSensorDeleteButton(calc),
				() -> AppState.sensorWidthMm, StackShotFrame.getSensorWidthField(calc), StackShotFrame.getSensorHeightField(calc),
				StackShotFrame.getSensorWidthPixelsField(calc), StackShotFrame.getSensorHeightPixelsField(calc));
	}

	@Test
	void equipmentAndFirstMeasureGiveTheDerivedValues() throws Exception {
		equipment();
		is(0.5, hidden("entrancePupilField")); // f/N
		is(1, hidden("exitPupilField")); // f/N * P
		is(4, hidden("pixelSizeField")); // pixel 24 * 1000 / 6000
		is(10, StackShotFrame.getCircleOfConfusionField(calc)); // CoC 4 * 2.5
		is(2, StackShotFrame.getStartMagnificationField(calc)); // m1 24 / 12
		is(p0, StackShotFrame.getStartPositionField(calc)); // POS 1
		is(12, StackShotFrame.getLiveFovField(calc)); // live FOV 24 / 2
		is(16, StackShotFrame.getEffectiveFNumberField(calc)); // N eff 8 * (1 + 2 / 2)
		is(21.472, StackShotFrame.getAiryDiskField(calc)); // Airy 2.44 * 0.55 * 16
		assertEquals(AppState.valueRed, StackShotFrame.getAiryDiskField(calc).getForeground()); // Airy > CoC
		is(p0 + 8, StackShotFrame.getInfinityPositionField(calc)); // infinity POS1 + m1 * f
	}

	@Test
	void secondMeasureReDerivesTheFocalLength() throws Exception {
		measureTwice();
		is(p0 - 2, StackShotFrame.getEndPositionField(calc));
		// m2 = 24 / 8 = 3 from the end FOV of 8.
		is(3, hidden("endMagnificationField"));
		is(2, StackShotFrame.getFocalLengthField(calc));
		assertEquals(2, AppState.lensFocalLength, 1e-9);
		is(3, StackShotFrame.getLiveMagnificationField(calc)); // live m at POS 2 with the new f
	}

	@Test
	void setZeroShiftsTheMeasures() throws Exception {
		measureTwice();
		TestSupport.onEdt(() -> new SetZeroListener(AppState.mainFrame).actionPerformed(null));
		TestSupport.flush();
		// Set zero makes the current position, p0 - 2, the new 0, so every stored position shifts
		// down by p0 - 2.
		assertEquals(0, rail.currentPosition(), 1e-9);
		is(2, StackShotFrame.getStartPositionField(calc)); // POS1 p0 - (p0 - 2)
		is(0, StackShotFrame.getEndPositionField(calc));
		is(2, StackShotFrame.getFocalLengthField(calc));
		is(6, StackShotFrame.getInfinityPositionField(calc)); // infinity 2 + 2 * 2
	}

	@Test
	void eachMoveToTargetMovesTheRailToItsPosition() throws Exception {
		// Targets follow position = POS1 - (m - m1) * f with m1 = 2 and f = 4; each entry starts a
		// move that movedTo waits out.
		equipment();
		enter(StackShotFrame.getTargetFovField(calc), 8); // FOV 8: m 3
		movedTo(p0 - 4); // POS1 - (3 - 2) * 4
		enter(StackShotFrame.getTargetMagnificationField(calc), 2.5);
		movedTo(p0 - 2); // POS1 - (2.5 - 2) * 4
		TestSupport.onEdt(StackShotFrame.getHyperfocalRadio(calc)::doClick); // hyperfocal m = 8 * 10 / 4 / 1000
		movedTo(p0 + 7.92); // POS1 - (0.02 - 2) * 4
		TestSupport.onEdt(StackShotFrame.getInfinityRadio(calc)::doClick);
		movedTo(p0 + 8); // infinity
	}

	@Test
	void closingUndocksAndTheMenuOpensItAgain() throws Exception {
		final StackShotFrame first = calc;
		assertTrue(docked(first));
		close(first);
		// Closing clears AppState.stackFrame and disposes and undocks the old frame, so the menu
		// has to build a new one.
		assertNull(AppState.stackFrame);
		assertFalse(first.isDisplayable() || docked(first));
		open();
		assertNotSame(first, calc);
		assertTrue(calc.isShowing() && docked(calc));
	}

	/**
	 * A window counts as docked while a DockedWindowMoveListener is among its component listeners.
	 */
	private static boolean docked(final StackShotFrame f) {
		return Arrays.stream(f.getComponentListeners()).anyMatch(l -> l instanceof DockedWindowMoveListener);
	}
}
