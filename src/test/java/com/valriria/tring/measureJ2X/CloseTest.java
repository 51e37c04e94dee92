/*
 * File Close with unsaved data shows a warning. Closing it with its window button keeps the
 * series, while Yes clears the statistics and leaves File Open enabled.
 */
package com.valriria.tring.measureJ2X;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

public class CloseTest extends SeriesHarness {

	@Test
	public void closeWithUnsavedEditsAsksThenClears() {
		measured("TREE01", "1950", "1");
		menu("File", "Close");
		// closing the warning with its window button keeps the data
		closeWindow(optionPane("will be lost"));
		assertEquals(1, statistics().size());
		menu("File", "Close");
		press(optionPane("will be lost").yesButton());
		window.menuItemWithPath("File", "Open").requireEnabled();
		assertEquals(0, statistics().size());
	}
}
