/*
 * Covers the grouped data types MeasureDataEwLw and MeasureDataTotal, whose series keep a total,
 * an earlywood and a latewood sub-series. The checks cover how measured values fill those
 * sub-series in append and insert modes, how table rows keep their years through inserts and
 * deletes, the validity check for unequal earlywood and latewood lengths, the file names each
 * group is saved under, and the statistics table. group() builds TREE01 from 1950 at precision
 * 0.001 and adds values in order, and values() renders a group as "start : totals | earlywood |
 * latewood".
 */
package com.valriria.tring.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;

import javax.swing.table.TableModel;

import org.junit.Test;

public class MeasureDataGrpTest {

	static MeasureSeriesGrp group(MeasureDataGrp data, String mode, String... values) {
		MeasureSeriesGrp g = (MeasureSeriesGrp) data.onNewSeries("TREE01", "", 1950, "0.001", mode);
		// The table is built before any value is added, as every series built here is.
		g.getSeriesTable(3, false);
		add(g, values);
		return g;
	}

	/**
	 * Each string gives both the exact and the float form of a value; at precision 0.001 the value
	 * "0.5" is later read back as 500.
	 */
	static void add(IMeasureSeries s, String... values) {
		for (String v : values)
			s.addSeriesMeasurement(new BigDecimal(v), Float.parseFloat(v));
	}

	/** Start year, then total | earlywood | latewood values. */
	static String values(MeasureSeriesGrp g) {
		StringBuilder b = new StringBuilder().append(g.getSeriesStartYr());
		for (int i = 0; i < 3; i++) {
			b.append(i > 0 ? " |" : " :");
			for (Object d : g.getSeriesGrp(i).getSeriesMeasurements())
				b.append(' ').append(d instanceof IDatum ? String.valueOf(((IDatum) d).getMeasurement()) : "_");
		}
		return b.toString();
	}

	static String row(TableModel t, int r) {
		StringBuilder b = new StringBuilder();
		for (int c = 0; c < t.getColumnCount(); c++)
			b.append(c > 0 ? " " : "").append(t.getValueAt(r, c));
		return b.toString();
	}

	@Test
	public void earlyAndLateWoodAlternateAndEachRowIsTotalledInEveryMode() {
		// In App-FixFYOG the values alternate earlywood, then latewood. The pair 0.5 and 0.3 gives
		// row 1950 with 500, 300 and a total of 800, and the pair 0.6 and 0.4 gives 1000. With
		// App-FixLYOG each new row goes in front, so the start becomes 1949 and the rows come out
		// reversed.
		assertEquals("1950 : 800 1000 | 500 600 | 300 400",
				values(group(new MeasureDataEwLw(), "App-FixFYOG", "0.5", "0.3", "0.6", "0.4")));
		assertEquals("1949 : 1000 800 | 600 500 | 400 300",
				values(group(new MeasureDataEwLw(), "App-FixLYOG", "0.5", "0.3", "0.6", "0.4")));
		MeasureSeriesGrp g = group(new MeasureDataEwLw(), "App-FixFYOG", "0.5", "0.3", "0.6", "0.4");
		g.setMeasureMode("Ins-FixFYOG");
		// Inserting at row 1 puts the pair 0.7 and 0.2, with a total of 900, between the two rows,
		// and the start stays 1950.
		g.setInsertStart(1, 0);
		add(g, "0.7", "0.2");
		assertEquals("1950 : 800 900 1000 | 500 700 600 | 300 200 400", values(g));
		g = group(new MeasureDataEwLw(), "App-FixFYOG", "0.5", "0.3", "0.6", "0.4");
		g.setMeasureMode("Ins-FixLYOG");
		// With the last year fixed, the start drops by one to 1949, and the new row still lands
		// between the two existing rows.
		g.setInsertStart(0, 0);
		add(g, "0.7", "0.2");
		assertEquals("1949 : 800 900 1000 | 500 700 600 | 300 200 400", values(g));
		// a range running into the unfinished last row is deleted from the shorter series too
		g = group(new MeasureDataEwLw(), "App-FixFYOG", "0.5", "0.3", "0.6", "0.4", "0.7");
		// The fifth value, 0.7, is an earlywood value with no latewood partner. Deleting rows 1 to
		// 2 removes it from the earlywood series as well as the second pair, leaving only 1950.
		g.deleteSeriesMeasurements("DeleteFixFYOG", 1, 0, 2, 0);
		assertEquals("1950 : 800 | 500 | 300", values(g));
	}

	@Test
	public void groupTablesKeepAYearForEveryRowThroughInsertsAndDeletes() {
		// The total-only group takes one value per row, so three values make three rows; the
		// earlywood/latewood group needs six values for the same three rows.
		MeasureSeriesGrp[] groups = {group(new MeasureDataTotal(), "App-FixFYOG", "1", "2", "3"),
				group(new MeasureDataEwLw(), "App-FixFYOG", "0.5", "0.3", "0.6", "0.4", "0.7", "0.2")};
		for (MeasureSeriesGrp g : groups) {
			// The model is fetched once and kept, so the later asserts prove that inserts and
			// deletes update this same model in place.
			TableModel t = g.getSeriesTable(3, false).getMeasureTable();
			g.setMeasureMode("Ins-FixFYOG");
			g.setInsertStart(1, 0);
			add(g, g == groups[0] ? new String[] {"4"} : new String[] {"0.1", "0.1"});
			assertEquals(4, t.getRowCount());
			// The last row's year is 1950 plus 3, that is 1953.
			assertEquals(1953, t.getValueAt(3, 0));
			// Deleting rows 0 and 1 with the first year fixed leaves two rows, for 1950 and 1951.
			g.deleteSeriesMeasurements("DeleteFixFYOG", 0, 0, 1, 0);
			assertEquals(2, t.getRowCount());
			assertEquals(1951, t.getValueAt(1, 0));
		}
	}

	@Test
	public void earlyAndLateWoodMustHaveAValueForEveryYear() throws Exception {
		MeasureDataEwLw data = new MeasureDataEwLw();
		// Three values leave two earlywood values and one latewood value, so isDataValid must
		// throw a dataReadException.
		MeasureSeriesGrp g = group(data, "App-FixFYOG", "0.5", "0.3", "0.6");
		try {
			data.isDataValid();
			fail();
		} catch (dataReadException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("different sizes for the earlywood series"));
		}
		// The fourth value evens the lengths, and the same call then returns without throwing.
		add(g, "0.4");
		data.isDataValid();
	}

	@Test
	public void eachGroupIsSavedUnderItsOwnExtension() throws Exception {
		MeasureDataEwLw data = new MeasureDataEwLw();
		group(data, "App-FixFYOG", "0.5", "0.3");
		data.setFileExt("ear", MeasureDataEwLw.EW);
		File dir = Files.createTempDirectory("grp").toFile();
		// For "site.a.rwl" only the last extension is swapped, giving site.a.ear (set just above)
		// and site.a.lwr. For "plain", which has no extension, the extensions are appended.
		data.onSaveMeasureFile(dir, new File(dir, "site.a.rwl"), false);
		data.onSaveMeasureFile(dir, new File(dir, "plain"), false);
		for (String name : new String[] {"site.a.rwl", "site.a.ear", "site.a.lwr", "plain", "plain.ear", "plain.lwr"})
			assertTrue(name, new File(dir, name).exists());
	}

	@Test
	public void statisticsGiveTheLastYearAndTheMean() throws Exception {
		MeasureData data = new MeasureData();
		IMeasureSeries tree = data.onNewSeries("TREE01", "OAK", 1950, "0.001", "App-FixFYOG");
		tree.getSeriesTable(3, false);
		add(tree, "1.2", "1.3", "1.4");
		data.onNewSeries("TREE02", "", 1960, "0.001", "App-FixFYOG");
		TableModel stats = data.getStatisticsTable();
		// The columns are id, first year, last year, count, mean and species: three values from
		// 1950 end in 1952, and the mean of 1.2, 1.3 and 1.4 is 1.3.
		assertEquals("TREE01 1950 1952 3 1.3 OAK", row(stats, 0));
		// TREE02 has no values, yet its last-year column shows its start year.
		assertEquals(1960, stats.getValueAt(1, 2));
		MeasureDataTotal total = new MeasureDataTotal();
		group(total, "App-FixFYOG", "1", "2");
		// A total-only group with values 1 and 2 ends in 1951 with a mean of 1.5; its empty
		// species leaves the trailing space.
		assertEquals("TREE01 1950 1951 2 1.5 ", row(total.getStatisticsTable(), 0));
	}
}
