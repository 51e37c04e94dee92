/*
 * Checks the Decade reader and writer of MeasureFileDecadeFmt. Each line holds an id, a year and
 * values up to the next decade, and a sentinel value both ends a series and sets its precision.
 * The checks cover the errors refused lines raise, how written lines break at decades, the column
 * positions of parsed metadata, and a round trip that keeps header lines. The helpers read text
 * through a temp file, expect a CharConversionException naming a reason, build a series from
 * RawDatum values, and write one series with trailing spaces removed.
 */
package com.valriria.tring.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.CharConversionException;
import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Test;

public class MeasureFileDecadeFmtTest {

	static MeasureData read(String text) throws Exception {
		File f = Files.createTempFile("decade", ".rwl").toFile();
		Files.write(f.toPath(), text.getBytes());
		MeasureData data = new MeasureData();
		new MeasureFileDecadeFmt().readMeasureFile(f, data, 0);
		return data;
	}

	/**
	 * A read that returns normally fails the check; a thrown CharConversionException must hold the
	 * reason in its message.
	 */
	static void refused(String text, String why) throws Exception {
		try {
			read(text);
			fail("read " + text);
		} catch (CharConversionException e) {
			assertTrue(e.getMessage(), e.getMessage().contains(why));
		}
	}

	static MeasureSeries series(String id, int start, String precision, int... values) {
		MeasureSeries s = new MeasureSeries(id, "", start, "App-FixFYOG", precision);
		Vector v = new Vector();
		for (int value : values)
			v.add(new RawDatum(value));
		s.setSeriesMeasurements(v);
		return s;
	}

	static String write(MeasureSeries s) throws Exception {
		MeasureData data = new MeasureData();
		data.addSeries(s, 0);
		StringWriter out = new StringWriter();
		new MeasureFileDecadeFmt().writeMeasureData(out, data, 0);
		// Spaces before each line end are removed and "\r\n" becomes "\n", so the expected strings
		// need neither.
		return out.toString().replaceAll(" +\\r?\\n", "\n");
	}

	@Test
	public void readingRules() throws Exception {
		// the first line runs to the next decade; the sentinel gives the precision
		MeasureData data = read("TREE01  1953   123   234   345   456   567   678   789\n"
				+ "TREE01  1960   111   999\n"
				+ "TREE02  1990   100   200 -9999\n");
		// TREE01 has seven values on its 1953 line (1953 to 1959) plus 111 on the 1960 line, which
		// makes eight. Its sentinel 999 sets precision 0.01, while TREE02's -9999 sets 0.001.
		MeasureSeries s = (MeasureSeries) data.getMeasureSeries().get("TREE01");
		assertEquals(1953, s.getSeriesStartYr());
		assertEquals(8, s.getSeriesMeasurements().size());
		assertEquals(0.01f, s.getPrecision(), 0);
		assertEquals(0.001f, ((MeasureSeries) data.getMeasureSeries().get("TREE02")).getPrecision(), 0);
		// a negative year may start inside the id field
		s = (MeasureSeries) read("ALASKA-12345   10    20    30    40    50 -9999\n").getMeasureSeries().get("ALASKA");
		// The id stops where the minus sign begins, so "ALASKA-12345" gives id ALASKA and start
		// year -12345.
		assertEquals(-12345, s.getSeriesStartYr());
		// a series without its sentinel is dropped
		assertEquals(0, read("TREE01  1953   123   234   345   456   567   678   789\n").getMeasureSeries().size());
		// A 1953 line has room for only seven values, 1953 to 1959, so an eighth value there is
		// refused.
		refused("TREE01  1953   123   234   345   456   567   678   789   890\nTREE01  1961 -9999\n",
				"Invalid num of measurements");
		// Twelve values on one decade line are more than the ten years it covers.
		refused("TREE01  1950     1 2 3 4 5 6 7 8 9 10 11 12\n",
				"Too many measurements");
		// The tab between the values is refused.
		refused("TREE01  1950     1\t    2 -9999\n", "Invalid characters");
		// The value "2x" is refused as a measurement.
		refused("TREE01  1950     1   2x -9999\n", "Invalid measurement on line");
		// the stream reader gives each series the parameter code passed for its stream
		data = new MeasureData();
		// The stream form takes one parameter code for each stream, and here one stream is read
		// with the code "RW".
		new MeasureFileDecadeFmt().readMeasureFile(new java.io.ByteArrayInputStream("TREE01  1990   100 -9999\n".getBytes()),
				new String[] {"RW"}, data);
		assertEquals("RW", ((MeasureSeries) data.getMeasureSeries().get("TREE01")).getParamType());
	}

	@Test
	public void writingRules() throws Exception {
		// Nine values from 1953 fill 1953 to 1959 on the first line, and then the 1960 line holds
		// 111, 222 and the sentinel. Each value is right-aligned in six columns.
		assertEquals("TREE01  1953   123   234   345   456   567   678   789\nTREE01  1960   111   222 -9999\n",
				write(series("TREE01", 1953, "0.001", 123, 234, 345, 456, 567, 678, 789, 111, 222)));
		// a full row puts the sentinel on a line of its own; a real 999 is written as 998
		assertEquals("TREE01  1950   998     2     3     4     5     6     7     8     9    10\nTREE01  1960   999\n",
				write(series("TREE01", 1950, "0.01", 999, 2, 3, 4, 5, 6, 7, 8, 9, 10)));
		// A start of -12345 is written into the id field. Five values fill -12345 to -12341, and
		// the next line starts at -12340.
		assertEquals("ALASKA-12345    10    20    30    40    50\nALASKA-12340    60 -9999\n",
				write(series("ALASKA", -12345, "0.001", 10, 20, 30, 40, 50, 60)));
	}

	@Test
	public void parsedMetadataKeepsEachFieldInItsColumns() throws Exception {
		// The constructor argument sets the header line count, which reads back as 3 elsewhere.
		MeasureMetaData meta = new MeasureMetaData(3);
		meta.setMetaDataType(MeasureMetaData.METADATA_PARSED);
		meta.setMetaSiteName("Hill Site");
		meta.setMetaSiteID("HIL");
		meta.setMetaCountry("Canada");
		meta.setMetaCollectedDate("2001");
		meta.setMetaSpeciesLatin("Pinus");
		meta.setMetaSpeciesCommon("Pine");
		meta.setMetaLat("4530");
		meta.setMetaLon("-7340");
		meta.setMetaElevation("123");
		meta.setMetaMeasuredParamCode("RW");
		meta.setMetaLYOD("2000");
		meta.setMetaFYOD("1900");
		meta.setMetaInvestigatorList("Smith, Jones");
		StringWriter out = new StringWriter();
		new MeasureFileDecadeFmt().writeMetaData(out, meta);
		String[] lines = out.toString().split("\r?\n");
		// Substring indexes are zero-based: on the second line the longitude fills positions 53 to
		// 57 and the latitude fills 63 to 66, and on the third line the investigators follow
		// position 16.
		assertEquals("-7340", lines[1].substring(53, 58));
		assertEquals("4530", lines[1].substring(63, 67));
		assertEquals("Smith, Jones", lines[2].substring(16).trim());
	}

	@Test
	public void everyHeaderLineIsWrittenBack() throws Exception {
		// Both a two-line header and a four-line header must survive the round trip.
		for (int lines : new int[] {2, 4}) {
			StringBuilder text = new StringBuilder();
			for (int i = 1; i <= lines; i++)
				text.append("Header line " + i + " of the site\n");
			text.append("TREE01  1953   123   234   345   456   567   678   789\nTREE01  1960   111 -9999\n")
					.append("TREE02  1990   100   200 -9999\n");
			File in = Files.createTempFile("decade", ".rwl").toFile(), out = Files.createTempFile("saved", ".rwl").toFile();
			Files.write(in.toPath(), text.toString().getBytes());
			MeasureData data = new MeasureData();
			// The header line count is set to match the header lines written above, before the
			// file is opened.
			data.getMeasureMetaData().setMetaDataLines(lines);
			data.onOpenMeasureFile(in.getParentFile(), in);
			// The save returns 2, the number of series, and the saved text must equal the input
			// once trailing spaces are removed.
			assertEquals(2, data.onSaveMeasureFile(out.getParentFile(), out, false));
			assertEquals(text.toString(), new String(Files.readAllBytes(out.toPath())).replaceAll(" +\\r?\\n", "\n"));
			MeasureData again = new MeasureData();
			again.getMeasureMetaData().setMetaDataLines(lines);
			again.onOpenMeasureFile(out.getParentFile(), out);
			// Reading the saved file again with the same count must still find exactly the two
			// series.
			assertEquals(2, again.getMeasureSeries().size());
		}
	}
}
