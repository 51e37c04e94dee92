/*
 * Checks the statistics row of one series that has an extended id: the id, first and last year,
 * count, mean and extended id.
 */
package com.valriria.tring.measureJ2X;

import static org.junit.Assert.assertEquals;

import org.assertj.swing.fixture.DialogFixture;
import org.junit.Test;

public class StatisticsTest extends SeriesHarness {

	@Test
	public void statisticsListIdYearsCountMeanAndExtendedId() {
		menu("Series", "New");
		DialogFixture d = dialog("Series Information");
		setText(d.textBox("JTextSeriesId"), "TREE01");
		setText(d.textBox("JTextStartYr"), "1950");
		setText(d.textBox("JTextSeriesExtId"), "OAK");
		press(d.button("JButtonSeriesInfoOK"));
		startManual();
		type("1.5", "2.5", "0.5");
		// Three values from 1950 end in 1952, with mean (1.5 + 2.5 + 0.5) / 3 = 1.5.
		assertEquals("[TREE01 1950 1952 3 1.5 OAK]", statistics().toString());
	}
}
