/*
 * Checks the metadata line setting. A negative count is refused. With a count of 3, the first
 * three lines of an opened file are kept as a header, shown by Series > Metadata and written again
 * above the series on save.
 */
package com.valriria.tring.measureJ2X;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.assertj.swing.fixture.JOptionPaneFixture;
import org.junit.Test;

public class MetadataTest extends SeriesHarness {

	/**
	 * Sets, through Setup > Metadata lines, how many header lines are read before the series.
	 */
	void metadataLines(String n) {
		menu("Setup", "Metadata lines");
		JOptionPaneFixture input = optionPane("number of metadata lines");
		setText(input.textBox(), n);
		press(input.okButton());
	}

	@Test
	public void headerLinesAreReadShownAndWrittenBack() throws Exception {
		metadataLines("-1");
		expectMessage("must be zero or greater");
		metadataLines("3");
		String[] header = {"Test Forest                    SITE01         USA              2009",
				"Quercus robur                  Oak                  4.5E      50.1N     120",
				"RW  1950  1952  A. Tester"};
		File file = new File(Files.createTempDirectory("mj2x").toFile(), "site.rwl");
		// The file holds the three header lines, then one series of three values ending in -9999.
		Files.write(file.toPath(), (String.join("\n", header) + "\nTREE01  1950   123   234   345 -9999\n").getBytes());
		menu("File", "Open");
		chooseFile(file);
		expectMessage("1 series read");
		menu("Series", "Metadata");
		JOptionPaneFixture shown = optionPane("JTextArea");
		String text = robot.finder().findByType(shown.target(), javax.swing.JTextArea.class).getText();
		for (String line : header)
			assertTrue(text, text.contains(line));
		press(shown.okButton());
		File saved = new File(file.getParentFile(), "saved.rwl");
		menu("File", "Save (As)");
		chooseFile(saved);
		expectMessage("(1) series successfully saved");
		List<String> lines = Files.readAllLines(saved.toPath());
		for (int i = 0; i < 3; i++)
			assertEquals(header[i], lines.get(i).trim());
		assertTrue(lines.get(3).startsWith("TREE01  1950   123   234   345 -9999"));
	}
}
