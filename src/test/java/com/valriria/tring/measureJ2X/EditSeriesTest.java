/*
 * Checks that Series > Edit shows a closed series as a decade table with one row per decade.
 */
package com.valriria.tring.measureJ2X;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EditSeriesTest extends SeriesHarness {

	@Test
	public void editShowsTheChosenSeriesAsADecadeTable() {
		measured("TREE01", "1953", "1.234", "0.87", "2.5");
		menu("Series", "Edit");
		press(optionPane("Select series to display").okButton());
		assertEquals("Series ID: TREE01", measuringWindow().getTitle());
		// Each row starts with its decade, so the 1.234 of 1953 sits after three empty cells for
		// 1950 to 1952.
		assertEquals("1950 null null null 1.234 0.870 2.500 null null null null\n"
				+ "1960 null null null null null null null null null null\n", table());
	}
}
