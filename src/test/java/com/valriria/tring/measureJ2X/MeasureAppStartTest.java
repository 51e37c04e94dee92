/*
 * Checks that the main window starts with File, Series, Options, Setup and Help in that order and
 * with no exception dialog.
 */
package com.valriria.tring.measureJ2X;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.swing.JMenuBar;

import org.junit.Test;

public class MeasureAppStartTest extends AppHarness {

	@Test
	public void startsBehindTrialToMainWindowWithItsMenus() {
		JMenuBar bar = robot.finder().findByName(window.target(), "MeasureJMenuBar", JMenuBar.class);
		String[] menus = {"File", "Series", "Options", "Setup", "Help"};
		// Checking the count first makes sure an extra menu cannot go unnoticed.
		assertEquals(menus.length, bar.getMenuCount());
		for (int i = 0; i < menus.length; i++)
			assertEquals(menus[i], bar.getMenu(i).getText());
		assertFalse(exceptionDialogShowing());
	}
}
