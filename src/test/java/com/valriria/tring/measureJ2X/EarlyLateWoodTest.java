package com.valriria.tring.measureJ2X;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class EarlyLateWoodTest extends SeriesHarness {

	static String values(File f) throws Exception {
		return Files.readAllLines(f.toPath()).get(0).substring(0, 24);
	}

	@Test
	public void earlyAndLateWoodAreMeasuredInTurnAndSavedAsThreeFiles() throws Exception {
		menu("Options", "Early/Late Wood Measurement");
		expectMessage("Earlywood files will be *.ewr");
		newSeries("TREE01", "1950");
		startManual();
		type("0.5", "0.3", "0.6");
		closeMeasuringWindow();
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
		assertEquals("TREE01  1950   800  1000", values(new File(dir, "trees.rwl")));
		assertEquals("TREE01  1950   500   600", values(new File(dir, "trees.ewr")));
		assertEquals("TREE01  1950   300   400", values(new File(dir, "trees.lwr")));
		menu("File", "Close");
		menu("File", "Open");
		chooseFile(new File(dir, "trees.rwl"));
		expectMessage("1 series read");
		assertEquals("[TREE01 1950 1951 2 0.55 0.35 0.9]", statistics().toString());
	}
}
