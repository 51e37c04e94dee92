/*
 * Tests readout handling below the GUI. A socat pseudo-terminal plays the device feeding
 * MeasureData, each system class parses its own line format, and systems are picked by name while
 * an unknown port is refused. waitFor polls every 50 ms for up to 200 tries, about ten seconds,
 * then asserts the condition. inBackground lets the test answer dialogs that the code under test
 * waits on.
 */
package com.valriria.tring.measureJ2X;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Vector;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import com.valriria.tring.data.IDatum;
import com.valriria.tring.data.MeasureData;
import com.valriria.tring.data.MeasureSeries;

import org.junit.Test;

public class MeasureSystemTest extends DialogTest {

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
			Thread.sleep(50);
		assertTrue(condition.getAsBoolean());
	}

	/** A socat pseudo-terminal stands in for the device; what the test writes is its readout. */
	@Test
	public void readoutLinesFromTheDeviceBecomeRingWidths() throws Exception {
		// The process id keeps the link path apart from those of other test JVMs.
		File port = new File(System.getProperty("java.io.tmpdir"), "mj2x-device-" + ProcessHandle.current().pid());
		Process device = new ProcessBuilder("socat", "-u", "STDIN", "PTY,raw,echo=0,link=" + port).start();
		try {
			waitFor(port::exists);
			MeasureData data = new MeasureData();
			MeasureSeries series = (MeasureSeries) data.onNewSeries("TREE01", "", 1950, "0.001", "App-FixFYOG");
			series.getSeriesTable(3, false);
			// odd parity and 1.5 stop bits are offered by Setup > Connection
			assertTrue(data.initMeasurements("Boeckler", port.getPath(), "9600", "8", "1.5", "odd", "0.001"));
			assertTrue(data.getMeasurements("TREE01", false, false));
			Writer readout = new OutputStreamWriter(device.getOutputStream());
			// The first reading is the baseline, and each later one gives its difference from the
			// last: 2.250 − 1.000 = 1.250 and 3.000 − 2.250 = 0.750, stored as 1250 and 750 at
			// precision 0.001.
			readout.write("X +1.000\nX +2.250\nX +3.000\n");
			readout.flush();
			Vector values = series.getSeriesMeasurements();
			waitFor(() -> values.size() == 2);
			assertEquals(1250, ((IDatum) values.get(0)).getMeasurement());
			assertEquals(750, ((IDatum) values.get(1)).getMeasurement());
			data.stopMeasuring(false);
			data.getMeasureSystem().closePort();
		} finally {
			device.destroy();
		}
	}

	@Test
	public void eachSystemReadsItsOwnReadoutAndRejectsABadLine() throws Exception {
		assertEquals(1.25f, new MeasureSystemMetronics().parseMeasurement("A 1.250 B"), 0);
		assertEquals(1.13f, new MeasureSystemAcurite().parseMeasurement("+1.130mm"), 0);
		assertEquals(1.12f, new MeasureSystemBoeckler().parseMeasurement("X +1.120"), 0);
		assertEquals(1.14f, new MeasureSystemMeasucron().parseMeasurement("1.14 mm"), 0);
		assertEquals(1.12f, new MeasureSystemSony().parseMeasurement("X= +1.120"), 0);
		assertEquals(2.5f, new MeasureSystem().parseMeasurement("2.5"), 0);
		MeasureSystem boeckler = new MeasureSystemBoeckler();
		// A bad line raises a message dialog, so parsing runs in the background while the test
		// answers it. The result is then the system's bad value.
		FutureTask<Float> bad = inBackground(() -> boeckler.parseMeasurement("X 1.1x"));
		expectMessage("ERROR in data received");
		assertEquals(boeckler.getBadValue(), bad.get(), 0);
	}

	@Test
	public void systemsAreLoadedByNameAndAnUnknownPortIsRefused() throws Exception {
		MeasureData acurite = new MeasureData();
		FutureTask<Boolean> init = inBackground(
				() -> acurite.initMeasurements("Acurite", "/dev/no-such-port", "9600", "8", "1", "none", "0.001"));
		expectMessage("unknown port");
		assertFalse(init.get());
		// The system class follows the name even though opening the port failed, and the system
		// stays uninitialized.
		assertEquals(MeasureSystemAcurite.class, acurite.getMeasureSystem().getClass());
		assertFalse(acurite.getMeasureSystem().getInitialized());
		MeasureData other = new MeasureData();
		init = inBackground(() -> other.initMeasurements("Nope", "/dev/no-such-port", "9600", "8", "1", "none", "0.001"));
		expectMessage("unknown port");
		// An unknown name falls back to the base class.
		assertEquals(MeasureSystem.class, other.getMeasureSystem().getClass());
	}
}
