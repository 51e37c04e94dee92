/*
 * Round-trips a chronology file through MeasureFileArstanFmt. Each line holds an id, a year, ten
 * value/depth pairs and a closing "  STD". line() builds such lines, and read() lists each series
 * with its value/depth pairs. The check reads the file, saves it back byte for byte, and reads the
 * saved copy again.
 */
package com.valriria.tring.data;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Test;

public class MeasureFileArstanFmtTest {

	static String line(String id, int year, int[] values, int[] depths) {
		// The id is left-aligned in six characters and the year takes four, so "ghi" and 1953 give
		// "ghi   1953".
		StringBuilder b = new StringBuilder(String.format("%-6s%4d", id, year));
		for (int i = 0; i < 10; i++)
			b.append(String.format("%4d%3d", values[i], values[i] == 9990 ? 0 : depths[i]));
		return b.append("  STD\n").toString();
	}

	/** Each series as id, start year, then value/depth pairs. */
	static String read(File file) throws Exception {
		MeasureData data = new MeasureData();
		new MeasureFileArstanFmt().readMeasureFile(file, data, 0);
		StringBuilder b = new StringBuilder();
		for (Object id : data.getSeriesOrder()) {
			MeasureSeries s = (MeasureSeries) data.getMeasureSeries().get(id);
			b.append(id).append(' ').append(s.getSeriesStartYr());
			for (Object d : s.getSeriesMeasurements())
				b.append(' ').append(((ChronologyDatum) d).getMeasurement()).append('/').append(((ChronologyDatum) d).getDepth());
			b.append('\n');
		}
		return b.toString();
	}

	@Test
	public void chronologyFileReadsSavesAndReadsBackTheSame() throws Exception {
		int s = 9990;
		int[] depth = {5, 5, 6, 6, 7, 7, 8, 8, 9, 9};
		// ids of 6, 3, 5 and 4 characters; a full first line, later lines, a series ending inside
		// its first line and one filling its first line exactly
		String text = line("ABCDEF", 1950, new int[] {1000, 1010, 980, 950, 1020, 1100, 990, 970, 1005, 1015}, depth)
				+ line("ABCDEF", 1960, new int[] {s, s, s, s, s, s, s, s, s, s}, depth)
				+ line("ghi", 1953, new int[] {s, s, s, 800, 810, 820, 830, 840, 850, 860}, depth)
				+ line("ghi", 1960, new int[] {870, 880, s, s, s, s, s, s, s, s}, depth)
				+ line("abc01", 1991, new int[] {s, 700, 710, 720, 730, 740, s, s, s, s}, depth)
				+ line("xyz9", 1953, new int[] {s, s, s, 600, 610, 620, 630, 640, 650, 660}, depth)
				+ line("xyz9", 1960, new int[] {s, s, s, s, s, s, s, s, s, s}, depth);
		File in = Files.createTempFile("chron", ".crn").toFile();
		Files.write(in.toPath(), text.getBytes());
		// Each id gains "-STD", and filler slots are dropped. ghi starts at slot 3 of its 1953
		// line, so its first depth is depth[3], which is 6. Its 1960 line adds 870/5 and 880/5,
		// while an all-filler line adds nothing.
		String expected = "ABCDEF-STD 1950 1000/5 1010/5 980/6 950/6 1020/7 1100/7 990/8 970/8 1005/9 1015/9\n"
				+ "ghi-STD 1953 800/6 810/7 820/7 830/8 840/8 850/9 860/9 870/5 880/5\n"
				+ "abc01-STD 1991 700/5 710/6 720/6 730/7 740/7\n"
				+ "xyz9-STD 1953 600/6 610/7 620/7 630/8 640/8 650/9 660/9\n";
		assertEquals(expected, read(in));

		MeasureData data = new MeasureData();
		new MeasureFileArstanFmt().readMeasureFile(in, data, 0);
		File out = Files.createTempFile("chron", ".crn").toFile();
		// The save returns 4, one for each series. The saved bytes must equal the input text
		// exactly, including the filler slots and their zero depths.
		assertEquals(4, new MeasureFileArstanFmt().saveMeasureFile(out.getParentFile(), out, data, 0, false));
		assertEquals(text, new String(Files.readAllBytes(out.toPath())));
		assertEquals(expected, read(out));
	}
}
