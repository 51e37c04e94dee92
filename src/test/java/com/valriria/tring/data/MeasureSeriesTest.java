/*
 * Unit checks of MeasureSeries editing. measured() builds TREE01 from 1950 at precision 0.001,
 * builds its table, sets a measuring mode and adds values, and values() shows the start year and
 * the stored integers. The checks cover appending and prepending, where an insert lands, edits and
 * finer precisions, deleting and shifting, and the rule for the metadata line count.
 */
package com.valriria.tring.data;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

public class MeasureSeriesTest {

	static MeasureSeries measured(String mode, String... values) {
		MeasureSeries s = new MeasureSeries("TREE01", "", 1950, "App-FixFYOG", "0.001");
		s.getSeriesTable(3, false);
		s.setMeasureMode(mode);
		for (String v : values)
			s.addSeriesMeasurement(new BigDecimal(v), Float.parseFloat(v));
		return s;
	}

	static String values(MeasureSeries s) {
		StringBuilder b = new StringBuilder().append(s.getSeriesStartYr()).append(':');
		for (Object d : s.getSeriesMeasurements())
			b.append(' ').append(((IDatum) d).getMeasurement());
		return b.toString();
	}

	@Test
	public void appendAndPrependKeepTheFixedYear() {
		// values are truncated to the precision
		assertEquals("1950: 1234 2000 3000", values(measured("App-FixFYOG", "1.2345", "2", "3")));
		// With the last year fixed, each value is put in front, so three values move the start
		// back to 1948 and reverse their order.
		assertEquals("1948: 3000 2000 1000", values(measured("App-FixLYOG", "1", "2", "3")));
	}

	@Test
	public void insertGoesAtTheSelectedMeasurement() {
		MeasureSeries s = measured("App-FixFYOG", "1", "2", "3");
		// With the first year fixed, the values go in before the selected measurement 2000 and
		// keep their typed order, and the start stays 1950.
		s.setInsertStart(1, 2);
		s.setMeasureMode("Ins-FixFYOG");
		s.addSeriesMeasurement(new BigDecimal("7"), 7f);
		s.addSeriesMeasurement(new BigDecimal("8"), 8f);
		assertEquals("1950: 1000 7000 8000 2000 3000", values(s));
		s = measured("App-FixFYOG", "1", "2", "3");
		s.setInsertStart(1, 2);
		// With the last year fixed, the value lands after the selected 2000 and the start drops by
		// one to 1949.
		s.setMeasureMode("Ins-FixLYOG");
		s.addSeriesMeasurement(new BigDecimal("7"), 7f);
		assertEquals("1949: 1000 2000 7000 3000", values(s));
	}

	@Test
	public void editedAndFinePrecisionValuesAreStoredInUnitsOfThePrecision() {
		MeasureSeries s = measured("App-FixFYOG", "1", "2", "3");
		// The edit replaces row 1 with 2500. The mean is (1 + 2.5 + 3) / 3, about 2.1667, in the
		// typed units rather than the stored ones.
		s.editSeriesMeasurement(1, 2, "2.5");
		assertEquals("1950: 1000 2500 3000", values(s));
		assertEquals(2.1667f, s.getSeriesMean(), 0.0001f);
		s = new MeasureSeries("TREE01", "", 1950, "App-FixFYOG", "0.0001");
		s.getSeriesTable(3, false);
		// At precision 0.0001 the value 0.0123 is stored as 123.
		s.addSeriesMeasurement(new BigDecimal("0.0123"), 0.0123f);
		assertEquals("1950: 123", values(s));
	}

	@Test
	public void deleteAndShiftMoveTheYears() {
		MeasureSeries s = measured("App-FixFYOG", "1", "2", "3", "4");
		// Deleting rows 1 to 2 with the first year fixed removes 2000 and 3000 and keeps 1950.
		s.deleteSeriesMeasurements("DeleteFixFYOG", 1, 2, 2, 2);
		assertEquals("1950: 1000 4000", values(s));
		s = measured("App-FixFYOG", "1", "2", "3", "4");
		// Deleting rows 0 to 1 with the last year fixed moves the start forward by two, to 1952.
		s.deleteSeriesMeasurements("DeleteFixLYOG", 0, 2, 1, 2);
		assertEquals("1952: 3000 4000", values(s));
		// A shift of -10 moves the start from 1952 to 1942 and leaves the values unchanged.
		s.shiftSeriesMeasurements(-10);
		assertEquals("1942: 3000 4000", values(s));
	}

	@Test
	public void theMetadataLineCountMustBeANonNegativeNumber() {
		MeasureMetaData meta = new MeasureMetaData(3);
		// A negative count and a non-number both throw NumberFormatException, each with its own
		// message.
		for (String bad : new String[] {"-1", "abc"}) {
			try {
				meta.setMetaDataLines(bad);
				org.junit.Assert.fail(bad);
			} catch (NumberFormatException e) {
				assertEquals(true, e.getMessage().contains(bad.equals("-1") ? "must be zero or greater" : "must be an integer"));
			}
		}
		// The rejected values leave the constructor's count of 3 in place, while "0" is accepted.
		assertEquals(3, meta.getMetaDataLines());
		meta.setMetaDataLines("0");
		assertEquals(0, meta.getMetaDataLines());
	}
}
