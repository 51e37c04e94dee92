/*
 * Checks that Shift > Series moves a measured series by the typed number of years and refuses text
 * that is not a number.
 */
package com.valriria.tring.measureJ2X;

import static org.junit.Assert.assertEquals;

import org.assertj.swing.fixture.JOptionPaneFixture;
import org.junit.Test;

public class ShiftSeriesTest extends SeriesHarness {

	@Test
	public void shiftMovesTheStartYearAndRefusesANonNumber() {
		newSeries("TREE01", "1950");
		startManual();
		type("1", "2");
		press(window.button("JButtonDoneMeasure"));
		menu("Shift", "Series");
		JOptionPaneFixture input = optionPane("Number of years to shift");
		setText(input.textBox(), "-5");
		press(input.okButton());
		// A shift of -5 moves 1950 and 1951 to 1945 and 1946 and leaves their values unchanged.
		assertEquals("1945 1.000\n1946 2.000\n", measurements());
		menu("Shift", "Series");
		input = optionPane("Number of years to shift");
		setText(input.textBox(), "x");
		press(input.okButton());
		expectMessage("Invalid number of years");
	}
}
