package com.valriria.tring.data;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Test;

public class MeasureFileArstanFmtTest {

	static String line(String id, int year, int[] values, int[] depths) {
		StringBuilder b = new StringBuilder(String.format("%-6s%4d", id, year));
		for (int i = 0; i < 10; i++)
			b.append(String.format("%4d%3d", values[i], depths[i]));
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
		String text = line("ABCDEF", 1950, new int[] {1000, 1010, 980, 950, 1020, 1100, 990, 970, 1005, 1015}, depth)
				+ line("ABCDEF", 1960, new int[] {s, s, s, s, s, s, s, s, s, s}, new int[10])
				+ line("GHIJKL", 1953, new int[] {s, s, s, 800, 810, 820, 830, 840, 850, 860}, depth)
				+ line("GHIJKL", 1960, new int[] {870, 880, s, s, s, s, s, s, s, s}, depth);
		File in = Files.createTempFile("chron", ".crn").toFile();
		Files.write(in.toPath(), text.getBytes());
		String expected = "ABCDEF-STD 1950 1000/5 1010/5 980/6 950/6 1020/7 1100/7 990/8 970/8 1005/9 1015/9\n"
				+ "GHIJKL-STD 1953 800/6 810/7 820/7 830/8 840/8 850/9 860/9 870/5 880/5\n";
		assertEquals(expected, read(in));

		MeasureData data = new MeasureData();
		new MeasureFileArstanFmt().readMeasureFile(in, data, 0);
		File out = Files.createTempFile("chron", ".crn").toFile();
		assertEquals(2, new MeasureFileArstanFmt().saveMeasureFile(out.getParentFile(), out, data, 0, false));
		assertEquals(expected, read(out));
	}
}
