package com.valriria.tring.measureJ2X;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class AutoSaveTest extends SeriesHarness {

	@Test
	public void closingTheMeasuringWindowSavesToTheFileChosenOnce() throws Exception {
		menu("Options", "AutoSave Mode");
		measured("TREE01", "1950", "1");
		File file = new File(Files.createTempDirectory("mj2x").toFile(), "auto.rwl");
		chooseFile(file);
		expectMessage("(1) series successfully saved");
		assertTrue(Files.readAllLines(file.toPath()).get(0).startsWith("TREE01  1950  1000 -9999"));
		menu("Series", "Edit");
		press(optionPane("Select series to display").okButton());
		menu("Shift", "Series");
		org.assertj.swing.fixture.JOptionPaneFixture input = optionPane("Number of years to shift");
		setText(input.textBox(), "10");
		press(input.okButton());
		closeMeasuringWindow();
		expectMessage("(1) series successfully saved");
		assertTrue(Files.readAllLines(file.toPath()).get(0).startsWith("TREE01  1960  1000 -9999"));
	}
}
