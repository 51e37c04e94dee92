/*
 * Checks how a series' table view maps data indexes to cells and back. The decade table has a row
 * per decade, with a year's last digit plus one as its column. The measuring table has a row per
 * year. getDataIndex gives -1 for a decade label cell.
 */
package com.valriria.tring.measureJ2X;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import com.valriria.tring.data.MeasureSeries;
import com.valriria.tring.data.RawDatum;

import org.junit.Test;

public class SeriesTableViewTest {

	/**
	 * Builds a decade table over n data values, 0 to n-1, starting at startYr.
	 */
	static SeriesTableView decadeTable(int startYr, int n) {
		MeasureSeries s = new MeasureSeries("TREE01", "", startYr, "App-FixFYOG", "0.001");
		Vector v = new Vector();
		for (int i = 0; i < n; i++)
			v.add(new RawDatum(i));
		s.setSeriesMeasurements(v);
		return s.getSeriesTable(11, false);
	}

	@Test
	public void decadeTableMapsDataIndexesToCellsAndBack() {
		SeriesTableView t = decadeTable(1987, 25);
		assertEquals(1980, t.getMeasureTable().getValueAt(0, 0));
		// 1987 lies in row 1980 at column 7 + 1 = 8. Index 3 is 1990, which is row 1, column 1.
		assertEquals("0 8", t.getRow(0) + " " + t.getCol(0));
		assertEquals("0 10", t.getRow(2) + " " + t.getCol(2));
		assertEquals("1 1", t.getRow(3) + " " + t.getCol(3));
		assertEquals(3, t.getDataIndex(1, 1));
		assertEquals(-1, t.getDataIndex(1, 0));
		// a negative start year lies in the decade row below it
		t = decadeTable(-3, 5);
		assertEquals(-10, t.getMeasureTable().getValueAt(0, 0));
		// -3 is 7 years past -10, so it is in column 8.
		assertEquals("0 8", t.getRow(0) + " " + t.getCol(0));
		t = decadeTable(-10, 3);
		assertEquals(-10, t.getMeasureTable().getValueAt(0, 0));
		// -10 opens its own decade, so it is in column 1.
		assertEquals("0 1", t.getRow(0) + " " + t.getCol(0));
	}

	@Test
	public void measuringTableHasARowPerYear() {
		MeasureSeries s = new MeasureSeries("TREE01", "", 1950, "App-FixFYOG", "0.001");
		Vector v = new Vector();
		for (int i = 1; i <= 3; i++)
			v.add(new RawDatum(i * 1000));
		s.setSeriesMeasurements(v);
		SeriesTableView t = s.getSeriesTable(3, false);
		assertEquals(1952, t.getMeasureTable().getValueAt(2, 0));
		assertEquals("3.000", t.getMeasureTable().getValueAt(2, 2));
		assertEquals("2 2", t.getRow(2) + " " + t.getCol(2));
		assertEquals(2, t.getDataIndex(2, 2));
	}
}
