/*
 * Checks that in direct edit mode a value typed over the Measurement column replaces the measured
 * one, and that this value is the one Save (As) writes.
 */
package com.valriria.tring.measureJ2X;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.assertj.swing.edt.GuiActionRunner;
import org.junit.Test;

public class DirectEditTest extends SeriesHarness {

	@Test
	public void anEditedTotalIsStoredAndSaved() throws Exception {
		menu("Options", "Direct Edit Mode for Total Measurement");
		newSeries("TREE01", "1950");
		startManual();
		type("1", "2");
		press(window.button("JButtonDoneMeasure"));
		JTable table = window.table().target();
		GuiActionRunner.execute(() -> {
			table.editCellAt(0, 2);
			((JTextField) table.getEditorComponent()).setText("5");
			// Stopping the editor commits the typed 5 to the 1950 cell, in place of the measured
			// 1.
			table.getCellEditor().stopCellEditing();
		});
		closeMeasuringWindow();
		File file = new File(Files.createTempDirectory("mj2x").toFile(), "trees.rwl");
		menu("File", "Save (As)");
		chooseFile(file);
		expectMessage("(1) series successfully saved");
		// The edited 5 is written as 5000, and the untouched 2 as 2000.
		assertTrue(Files.readAllLines(file.toPath()).get(0).startsWith("TREE01  1950  5000  2000 -9999"));
	}
}
