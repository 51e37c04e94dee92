/*
 * Measures 1 to 4 from 1950, then deletes cell (0, 2). With the first year fixed, the values move
 * up and 1950 stays; a second delete with the last year fixed moves the start to 1951.
 */
package com.valriria.tring.measureJ2X;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DeleteMeasurementsTest extends SeriesHarness {

	@Test
	public void deleteKeepsTheFirstOrTheLastYearOfGrowth() {
		newSeries("TREE01", "1950");
		startManual();
		type("1", "2", "3", "4");
		press(window.button("JButtonDoneMeasure"));
		selectCell(0, 2);
		menu("Delete", "Fix First Yr of Growth");
		assertEquals("1950 2.000\n1951 3.000\n1952 4.000\n", measurements());
		selectCell(0, 2);
		menu("Delete", "Fix Last Yr of Growth");
		assertEquals("1951 3.000\n1952 4.000\n", measurements());
	}
}
