/*
 * Checks that the new series dialog refuses a blank id and a non-numeric year. A valid entry opens
 * a measuring window with year, display and measurement columns.
 */
package com.valriria.tring.measureJ2X;

import static org.junit.Assert.assertEquals;

import javax.swing.JTable;

import org.junit.Test;

public class NewSeriesTest extends SeriesHarness {

	@Test
	public void newSeriesOpensItsMeasuringWindowAndRefusesBadInput() {
		newSeries("", "1950");
		expectMessage("Series id is blank");
		newSeries("TREE01", "19x0");
		expectMessage("Invalid start year");
		newSeries("TREE01", "1950");
		assertEquals("Series ID: TREE01", measuringWindow().getTitle());
		JTable t = window.table().target();
		assertEquals("YR Display Measurement", t.getColumnName(0) + " " + t.getColumnName(1) + " " + t.getColumnName(2));
	}
}
