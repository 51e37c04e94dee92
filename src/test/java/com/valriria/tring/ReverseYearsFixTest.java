/*
 * Checks two command-line tools, each named reverseYearsFix, one in the dev package and one in the
 * devel package. Each tool is given a base path as one typed line on standard input, and its
 * output files must hold the same series as its input files when the Decade reader reads both. The
 * helpers do three jobs: they turn a Decade file into text lines of id, start year and values,
 * they write files beside a base path, and they swap System.in and System.out around a tool run.
 */
package com.valriria.tring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import com.valriria.tring.data.IDatum;
import com.valriria.tring.data.MeasureData;
import com.valriria.tring.data.MeasureFileDecadeFmt;
import com.valriria.tring.data.MeasureSeries;

import org.junit.Test;

public class ReverseYearsFixTest {

	/** Each series of a Decade file as id, start year and values. */
	static String series(File file) throws Exception {
		MeasureData data = new MeasureData();
		new MeasureFileDecadeFmt().readMeasureFile(file, data, 0);
		StringBuilder b = new StringBuilder();
		// The series are listed in getSeriesOrder order, so two files compare equal only if their
		// series come in the same order, not just the same set.
		for (Object id : data.getSeriesOrder()) {
			MeasureSeries s = (MeasureSeries) data.getMeasureSeries().get(id);
			b.append(id).append(' ').append(s.getSeriesStartYr());
			for (Object d : s.getSeriesMeasurements())
				b.append(' ').append(((IDatum) d).getMeasurement());
			b.append('\n');
		}
		return b.toString();
	}

	/**
	 * The name is the base path plus the extension, so base "site1" and ".rwl" give site1.rwl in
	 * the same directory; getBytes uses the platform default charset.
	 */
	static File write(File base, String ext, String text) throws Exception {
		File f = new File(base.getPath() + ext);
		Files.write(f.toPath(), text.getBytes());
		return f;
	}

	/** Runs the tool on the typed input and returns what it printed. */
	static String runWithInput(String typed, Runnable tool) {
		// Both streams are saved first so the finally block can put them back even when the tool
		// throws; later code would otherwise read an exhausted stream and print into the buffer.
		InputStream stdin = System.in;
		java.io.PrintStream stdout = System.out;
		java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(typed.getBytes()));
		// The stream flushes automatically, so everything the tool prints reaches the buffer
		// before toString reads it.
		System.setOut(new java.io.PrintStream(printed, true));
		try {
			tool.run();
		} finally {
			System.setIn(stdin);
			System.setOut(stdout);
		}
		return printed.toString();
	}

	/**
	 * TREE01 starts in 1953, so its first line holds seven values for 1953 to 1959, and its 1960
	 * line ends with the sentinel -9999. TREE02 fills the 1990s with ten values, so its 2000 line
	 * holds only the sentinel.
	 */
	static final String TOTAL = "TREE01  1953   123   234   345   456   567   678   789\n"
			+ "TREE01  1960   111   222 -9999\n"
			+ "TREE02  1990   100   200   300   400   500   600   700   800   900   950\n"
			+ "TREE02  2000 -9999\n";

	@Test
	public void devToolResavesTheTypedTotalFile() throws Exception {
		File base = new File(Files.createTempDirectory("dev").toFile(), "site1");
		File rwl = write(base, ".rwl", TOTAL);
		write(base, ".ewr", TOTAL);
		String printed = runWithInput(base.getPath() + "\n", () -> com.valriria.tring.dev.reverseYearsFix.main(new String[0]));
		// The dev tool's output is named after the base path plus "-r.rwl", and it must be
		// non-empty and read back as the same series as site1.rwl.
		File out = new File(base.getPath() + "-r.rwl");
		assertTrue(out.length() > 0);
		assertEquals(series(rwl), series(out));
		// the end of the input ends the run without an error
		assertEquals(printed, false, printed.contains("ERROR"));
	}

	@Test
	public void develToolResavesTheTypedTrio() throws Exception {
		File base = new File(Files.createTempDirectory("devel").toFile(), "site1");
		// The three texts differ: the .ewr text changes TREE01's first value to 60, and the .lwr
		// text replaces every "   234" with "   117". Each output can therefore only match its own
		// input.
		String[] texts = {TOTAL, TOTAL.replace("TREE01  1953   123", "TREE01  1953    60"), TOTAL.replace("   234", "   117")};
		String[] exts = {".rwl", ".ewr", ".lwr"};
		for (int i = 0; i < 3; i++)
			write(base, exts[i], texts[i]);
		runWithInput(base.getPath() + "\n", () -> com.valriria.tring.devel.reverseYearsFix.main(new String[0]));
		for (int i = 0; i < 3; i++)
			assertEquals(series(new File(base.getPath() + exts[i])), series(new File(base.getPath() + "-reversed" + exts[i])));
	}
}
