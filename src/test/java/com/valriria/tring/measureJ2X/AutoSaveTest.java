/*
 * Drives AutoSave mode through the measuring window. Cancelling the file chooser closes the window
 * unsaved, and closing the overwrite question with the window button leaves an existing file
 * untouched. Choosing Overwrite saves the series. A later close saves the shifted series to the
 * same file with no chooser or question answered.
 */
package com.valriria.tring.measureJ2X;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class AutoSaveTest extends SeriesHarness {

	@Test
	public void closingTheMeasuringWindowSavesToTheFileChosenOnce() throws Exception {
		menu("Options", "AutoSave Mode");
		measured("TREE01", "1950", "1");
		// cancelling the file dialog closes the window unsaved
		javax.swing.JFileChooser chooser = org.assertj.swing.finder.JFileChooserFinder.findFileChooser().withTimeout(10000).using(robot).target();
		org.assertj.swing.edt.GuiActionRunner.execute(chooser::cancelSelection);
		robot.waitForIdle();
		// After the cancel, the measuring window is no longer visible.
		assertFalse(robot.finder().findByName("JInternalFrame1", javax.swing.JInternalFrame.class, false).isVisible());
		// closing the overwrite question with its window button leaves the file as it was
		File file = new File(Files.createTempDirectory("mj2x").toFile(), "auto.rwl");
		// The file is pre-filled with "kept", so the overwrite question appears and an untouched
		// file can be detected.
		Files.write(file.toPath(), "kept\n".getBytes());
		menu("Series", "Edit");
		press(optionPane("Select series to display").okButton());
		closeMeasuringWindow();
		chooseFile(file);
		closeWindow(optionPane("Do you wish to use it for AutoSave"));
		assertEquals("kept\n", new String(Files.readAllBytes(file.toPath())));
		menu("Series", "Edit");
		press(optionPane("Select series to display").okButton());
		closeMeasuringWindow();
		chooseFile(file);
		press(optionPane("Do you wish to use it for AutoSave").button(org.assertj.swing.core.matcher.JButtonMatcher.withText("Overwrite")));
		expectMessage("(1) series successfully saved");
		// The value 1 at precision 0.001 is written as 1000, followed by the sentinel.
		assertTrue(Files.readAllLines(file.toPath()).get(0).startsWith("TREE01  1950  1000 -9999"));
		menu("Series", "Edit");
		press(optionPane("Select series to display").okButton());
		menu("Shift", "Series");
		org.assertj.swing.fixture.JOptionPaneFixture input = optionPane("Number of years to shift");
		setText(input.textBox(), "10");
		press(input.okButton());
		// No file is chosen this time, yet the save happens, and the start year is 1950 plus 10,
		// that is 1960.
		closeMeasuringWindow();
		expectMessage("(1) series successfully saved");
		assertTrue(Files.readAllLines(file.toPath()).get(0).startsWith("TREE01  1960  1000 -9999"));
	}
}
