package com.valriria.tring.measureJ2X;

import static org.junit.Assert.assertEquals;

import org.assertj.swing.fixture.DialogFixture;
import org.junit.Test;

public class StatisticsTest extends SeriesHarness {

	@Test
	public void statisticsListIdYearsCountMeanAndExtendedId() {
		menu("Series", "New");
		DialogFixture d = dialog("Series Information");
		d.textBox("JTextSeriesId").setText("TREE01");
		d.textBox("JTextStartYr").setText("1950");
		d.textBox("JTextSeriesExtId").setText("OAK");
		press(d.button("JButtonSeriesInfoOK"));
		startManual();
		type("1.5", "2.5", "0.5");
		assertEquals("[TREE01 1950 1952 3 1.5 OAK]", statistics().toString());
	}
}
