/*
 * Checks the rail preset controls of the main window: adding rows through the rail menu's add
 * submenu, switching rows in the preset combo, and deleting the current row. setUp connects
 * virtual rails until at least two preset rows exist, so every test has another row to switch to.
 * Each UI action goes through run, which records the open controller, fires the action on the
 * event thread and polls until a different, connected controller replaces it. assertOpen then
 * checks that the combo, AppState.railPresetIndex and the controller's settings row agree.
 */
package com.obvovio.toolbox.stackshotctrl;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Menu;
import java.awt.MenuItem;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Rail presets: the main window's preset combo and rail menu, each opening its rail through PresetConnectTask. */
class RailPresetTest {

	private MainFrame frame;
	private JComboBox combo;

	@BeforeEach
	void setUp() throws Exception {
		// The do-while connects at least once, so every test starts on a freshly opened virtual
		// rail, and it keeps adding rows until two exist.
		do
			TestSupport.connectVirtualRail();
		while (AppState.railPresetRows.size() < 2);
		frame = TestSupport.start();
		combo = MainFrame.getPresetCombo(frame);
	}

	/**
	 * Rail menu item by position; the tests below use index 2 as the add submenu and index 3 as
	 * delete.
	 */
	private MenuItem item(final int i) {
		return MainFrame.getRailMenu(frame).getItem(i);
	}

	private void run(final MenuItem item) throws Exception {
		// Calls the item's first registered listener directly with a null event, so that listener
		// must not read its event.
		run(() -> item.getActionListeners()[0].actionPerformed(null));
	}

	/** Runs a UI action and waits until PresetConnectTask opened a new rail. */
	private static void run(final Runnable action) throws Exception {
		// Captured before the action so that the wait can tell a newly opened controller from the
		// one that was open before.
		final StageController old = AppState.controller;
		TestSupport.onEdt(action);
		TestSupport.waitFor(() -> AppState.controller != old && AppState.controller != null
				&& AppState.controller.isConnected());
		// Lets events queued by the connect, such as combo updates, run before the caller asserts.
		TestSupport.flush();
	}

	/** The combo shows the row, and the open rail is that row's rail with the row holding its settings. */
	private void assertOpen(final String key) {
		assertEquals(key, combo.getSelectedItem());
		// The row at railPresetIndex must equal the controller's settings element by element, with
		// the key in element 0.
		assertArrayEquals(AppState.controller.getSettingsRow(), AppState.railPresetRows.get(AppState.railPresetIndex));
		assertEquals(key, AppState.railPresetRows.get(AppState.railPresetIndex)[0]);
	}

	@Test
	void eachAddItemAddsAUniquelyNamedRowAndOpensIt() throws Exception {
		// Items 0 and 1 of the add submenu each add one row, and the new row's name must not be
		// among the names present before.
		for (int i = 0; i < 2; i++) {
			final List<String> before = Arrays.asList(AppState.railPresetNames());
			run(((Menu) item(2)).getItem(i));
			assertEquals(before.size() + 1, AppState.railPresetRows.size());
			assertFalse(before.contains(combo.getSelectedItem()));
			assertOpen((String) combo.getSelectedItem());
		}
	}

	@Test
	void choosingAPresetOpensThatRailWhereTheRailStands() throws Exception {
		// Picks whichever of the first two rows is not current; setUp guarantees that both exist.
		final int other = AppState.railPresetIndex == 0 ? 1 : 0;
		// The rail is moved 0.3 off its start first, so the later check shows that the new rail
		// opened at the old rail's position.
		final double here = AppState.controller.currentPosition() + 0.3;
		TestSupport.onEdt(() -> frame.moveTo(1, here));
		TestSupport.awaitIdle();
		run(() -> {
			combo.setSelectedIndex(other);
			// After selecting, the test also fires the popup-closing event, as a user's pick from
			// the list would.
			combo.firePopupMenuWillBecomeInvisible();
		});
		assertEquals(other, AppState.railPresetIndex);
		assertOpen(AppState.railPresetRows.get(other)[0]);
		assertEquals(here, AppState.controller.currentPosition(), 1e-6);
		// The field shows the position formatted through AppState.df, so it is compared with the
		// formatted value.
		assertEquals(AppState.df.format(here), frame.positionField.getText());
	}

	@Test
	void deleteRemovesTheCurrentRowAndOpensTheFirst() throws Exception {
		// The key is captured before delete, so the test can check that indexOfKey no longer finds
		// it and returns -1.
		final String key = (String) combo.getSelectedItem();
		final int rows = AppState.railPresetRows.size();
		run(item(3));
		assertEquals(rows - 1, AppState.railPresetRows.size());
		assertEquals(-1, AppState.indexOfKey(AppState.railPresetRows, key));
		assertEquals(0, AppState.railPresetIndex);
		assertOpen(AppState.railPresetRows.get(0)[0]);
	}
}
