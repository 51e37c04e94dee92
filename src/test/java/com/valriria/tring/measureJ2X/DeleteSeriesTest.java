package com.valriria.tring.measureJ2X;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.fixture.JOptionPaneFixture;
import org.junit.Test;

/**
 * Measures TREE01 and TREE02, then deletes TREE01 through Series Delete. One statistics row must
 * remain, and the next Save (As) must write TREE02, whose first line starts with its id and 1960.
 */
public class DeleteSeriesTest extends SeriesHarness {

	@Test
	public void deletedSeriesLeavesStatisticsAndTheNextSave() throws Exception {
		measured("TREE01", "1950", "1");
		measured("TREE02", "1960", "2");
		menu("Series", "Delete");
		JOptionPaneFixture pane = optionPane("Select series to delete");
		javax.swing.JList list = pane.list().target();
		// The list selection is set on the event thread, just as a click in the list would set it.
		GuiActionRunner.execute(() -> list.setSelectedValue("TREE01", false));
		press(pane.okButton());
		assertEquals(1, statistics().size());
		File file = new File(Files.createTempDirectory("mj2x").toFile(), "trees.rwl");
		menu("File", "Save (As)");
		chooseFile(file);
		expectMessage("(1) series successfully saved");
		assertTrue(Files.readAllLines(file.toPath()).get(0).startsWith("TREE02  1960"));
	}
}
