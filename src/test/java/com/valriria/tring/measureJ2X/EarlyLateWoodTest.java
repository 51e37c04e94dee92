/*
 * Drives early/late wood mode end to end. Values alternate between earlywood and latewood, and a
 * save writes the totals and both parts to three files. Reopening reads them back, and the part
 * extensions set in Setup apply both to open data and to new series.
 */
package com.valriria.tring.measureJ2X;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JTextField;

import org.assertj.swing.core.matcher.JButtonMatcher;
import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.fixture.DialogFixture;
import org.assertj.swing.fixture.JTextComponentFixture;
import org.junit.Test;

public class EarlyLateWoodTest extends SeriesHarness {

	/**
	 * Takes the first 24 characters of a saved file's first line: the id, the start year and the
	 * first two values.
	 */
	static String values(File f) throws Exception {
		return Files.readAllLines(f.toPath()).get(0).substring(0, 24);
	}

	@Test
	public void earlyAndLateWoodAreMeasuredInTurnAndSavedAsThreeFiles() throws Exception {
		menu("Options", "Early/Late Wood Measurement");
		expectMessage("Earlywood files will be *.ewr");
		newSeries("TREE01", "1950");
		startManual();
		// The entries alternate: 0.5 and 0.3 are the early and late wood of 1950, and 0.6 is the
		// earlywood of 1951 with its latewood still to come.
		type("0.5", "0.3", "0.6");
		closeMeasuringWindow();
		// Closing while a latewood value is still owed shows a message and leaves the window open
		// for it.
		expectMessage("early wood and late wood");
		assertTrue(measuringWindow().isVisible());
		press(window.button("JButtonDoneMeasure"));
		startManual();
		type("0.4");
		closeMeasuringWindow();
		File dir = Files.createTempDirectory("mj2x").toFile();
		menu("File", "Save (As)");
		chooseFile(new File(dir, "trees.rwl"));
		expectMessage("(1) series sets (total, ew, lw) successfully saved");
		// Totals are early plus late wood, 0.5 + 0.3 and 0.6 + 0.4, written as 800 and 1000.
		assertEquals("TREE01  1950   800  1000", values(new File(dir, "trees.rwl")));
		assertEquals("TREE01  1950   500   600", values(new File(dir, "trees.ewr")));
		assertEquals("TREE01  1950   300   400", values(new File(dir, "trees.lwr")));
		menu("File", "Close");
		menu("File", "Open");
		chooseFile(new File(dir, "trees.rwl"));
		expectMessage("1 series read");
		// The row holds 2 years from 1950 to 1951 and the means: 0.55 of the earlywood (0.5, 0.6),
		// 0.35 of the latewood and 0.9 of the totals.
		assertEquals("[TREE01 1950 1951 2 0.55 0.35 0.9]", statistics().toString());

		// the extensions go to the data now shown; the latewood one is left by clicking OK
		extensions("eww", "lww");
		menu("File", "Save (As)");
		chooseFile(new File(dir, "again.rwl"));
		expectMessage("again.rwl, .eww, .lww");
		assertEquals("TREE01  1950   500   600", values(new File(dir, "again.eww")));
		assertEquals("TREE01  1950   300   400", values(new File(dir, "again.lww")));
		menu("File", "Close");
		extensions("ewx", "lwx");
		newSeries("TREE02", "1960");
		startManual();
		type("0.2", "0.1");
		closeMeasuringWindow();
		menu("File", "Save (As)");
		chooseFile(new File(dir, "new.rwl"));
		expectMessage("new.rwl, .ewx, .lwx");
		// TREE02 has a single year, so -9999 follows its one value.
		assertEquals("TREE02  1960   200 -9999", values(new File(dir, "new.ewx")));
		assertEquals("TREE02  1960   100 -9999", values(new File(dir, "new.lwx")));
	}

	/** Types the extensions in Setup: the first ends with Return, the second by clicking OK. */
	void extensions(String ew, String lw) {
		menu("Setup", "Ew/Lw File Extensions");
		DialogFixture d = dialog("Ew/Lw File Extensions");
		// The two fields are found by their place in the dialog's content pane.
		JTextField ewField = (JTextField) ((JDialog) d.target()).getContentPane().getComponent(2);
		JTextComponentFixture lwField = new JTextComponentFixture(robot, (JTextField) ((JDialog) d.target()).getContentPane().getComponent(4));
		GuiActionRunner.execute(() -> {
			ewField.setText(ew);
			ewField.postActionEvent();
		});
		lwField.click();
		setText(lwField, lw);
		d.button(JButtonMatcher.withText("OK")).click();
	}
}
