/*
 * Checks that starting the program shows the main window at the bounds held in AppState and
 * creates the aligner. It also checks that AppState.df formats to three decimals without grouping
 * and parses that form back.
 */
package com.obvovio.toolbox.stackshotctrl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;

import org.junit.jupiter.api.Test;

class StartupTest {

	@Test
	void mainBuildsTheMainWindowAndTheStateItNeeds() throws Exception {
		final MainFrame frame = TestSupport.start();
		assertTrue(frame.isShowing());
		assertNotNull(AppState.aligner);
		assertEquals("-1234.568", AppState.df.format(-1234.5678));
		assertEquals(-2.5, AppState.df.parse("-2.5").doubleValue());
		assertEquals(new Rectangle(AppState.mainFrameX, AppState.mainFrameY, AppState.mainFrameWidth,
				AppState.mainFrameHeight), frame.getBounds());
		assertTrue(frame.positionField.isShowing());
	}
}
