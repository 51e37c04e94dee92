/*
 * Checks where values go. Insert needs a selected cell, and appending with the last year fixed
 * adds earlier years. Insert adds a year at the selection and pushes the later years on.
 */
package com.valriria.tring.measureJ2X;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MeasuringModesTest extends SeriesHarness {

	@Test
	public void measuringModesAppendPrependAndInsert() {
		newSeries("TREE01", "1950");
		select(window.comboBox("JComboBoxMeasureMode"), "Ins-FixFYOG");
		press(window.button("JButtonStartMeasure"));
		expectMessage("No selection for Insert Mode");
		select(window.comboBox("JComboBoxMeasureMode"), "App-FixLYOG");
		startManual();
		type("1", "2");
		// Fixing 1950 as the last year makes the second value 1949.
		assertEquals("1949 2.000 2.000\n1950 1.000 1.000\n", table());
		press(window.button("JButtonDoneMeasure"));
		select(window.comboBox("JComboBoxMeasureMode"), "Ins-FixFYOG");
		selectCell(1, 2);
		startManual();
		type("5");
		assertEquals("1949 2.000 2.000\n1950 5.000 5.000\n1951 1.000 1.000\n", table());
	}
}
