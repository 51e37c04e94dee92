/*
 * Measures through the GUI from a socat pseudo-terminal linked at a fixed device path. The test
 * picks a system and connection in Setup, writes readout lines to the terminal and checks the
 * measuring table. It then repeats with the initial value prompt turned off, toggles decade audio,
 * and tries a system named under Other. The device starts once per class and stops after all
 * tests. send writes and flushes lines, and waitForMeasurements polls until the table matches.
 */
package com.valriria.tring.measureJ2X;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;

import javax.swing.JOptionPane;

import com.valriria.tring.data.MeasureData;
import com.valriria.tring.data.MeasureSeries;

import org.assertj.swing.fixture.DialogFixture;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The measuring device stand-in (socat) serves a port that Setup > Connection lists. */
public class SerialMeasuringTest extends SeriesHarness {
	static final String PORT = "/dev/ttyUSB7";
	static Process device;
	static Writer readout;

	@BeforeClass
	public static void startDevice() throws Exception {
		device = new ProcessBuilder("socat", "-u", "STDIN", "PTY,raw,echo=0,link=" + PORT).start();
		MeasureSystemTest.waitFor(() -> new File(PORT).exists());
		readout = new OutputStreamWriter(device.getOutputStream());
	}

	@AfterClass
	public static void stopDevice() {
		device.destroy();
	}

	void send(String lines) throws Exception {
		readout.write(lines);
		readout.flush();
	}

	void waitForMeasurements(String expected) throws Exception {
		MeasureSystemTest.waitFor(() -> expected.equals(measurements()));
	}

	/** The measuring table view of the series now shown. */
	SeriesTableView shownTable() throws Exception {
		// Reads private fields by reflection: the static app instance, its data, and the array of
		// table views of TREE01, from which entry 3 is taken.
		Field app = MeasureApp.class.getDeclaredField("aMeasure");
		Field data = MeasureApp.class.getDeclaredField("measureData");
		Field tables = MeasureSeries.class.getDeclaredField("seriesTable");
		app.setAccessible(true);
		data.setAccessible(true);
		tables.setAccessible(true);
		Object series = ((MeasureData) data.get(app.get(null))).getMeasureSeries().get("TREE01");
		return ((SeriesTableView[]) tables.get(series))[3];
	}

	@Test
	public void readoutsOfTheChosenSystemAndPortBecomeRingWidths() throws Exception {
		menu("Setup", "Measuring System");
		DialogFixture system = dialog("Measuring Sys Info");
		press(system.radioButton("JRadioButtonMetronics"));
		press(system.button("JButtonMeasSysInfoOK"));
		menu("Setup", "Connection");
		DialogFixture connection = dialog("Connection Settings");
		select(connection.comboBox("JComboBoxPortName"), PORT);
		select(connection.comboBox("JComboBoxParityType"), "odd");
		select(connection.comboBox("JComboBoxStopBits"), "1.5");
		press(connection.button("ConnectionOKButton"));
		newSeries("TREE01", "1950");
		press(window.button("JButtonStartMeasure"));
		expectMessage("Ready to Measure");
		send("A 1.000 B\n");
		// The first reading, 1.000, is taken as the initial value after a prompt. The next two
		// give widths of 2.250 − 1.000 = 1.250 and 3.000 − 2.250 = 0.750.
		expectMessage("Initial value set to");
		send("A 2.250 B\nA 3.000 B\n");
		waitForMeasurements("1950 1.250\n1951 0.750\n1952 null\n");

		// without the prompt the baseline after a Stop is taken silently
		press(window.button("JButtonDoneMeasure"));
		menu("Options", "Initial Value Prompt");
		press(window.button("JButtonStartMeasure"));
		expectMessage("Ready to Measure");
		// 5.000 becomes the new baseline, so only 5.500 adds a year, 0.500 for 1952, and no dialog
		// appears.
		send("A 5.000 B\nA 5.500 B\n");
		waitForMeasurements("1950 1.250\n1951 0.750\n1952 0.500\n1953 null\n");
		assertTrue(robot.finder().findAll(c -> c instanceof JOptionPane && c.isShowing()).isEmpty());

		press(window.button("JButtonDoneMeasure"));
		menu("Options", "Decade Audio Signal");
		// The first toggle clears the view's wantDecadeAudio and the second sets it again.
		assertFalse(shownTable().wantDecadeAudio);
		menu("Options", "Decade Audio Signal");
		assertTrue(shownTable().wantDecadeAudio);

		// a system named under Other that has no class of its own reads plain numbers
		closeMeasuringWindow();
		menu("Setup", "Measuring System");
		system = dialog("Measuring Sys Info");
		press(system.radioButton("JRadioButtonOtherMeasSys"));
		setText(system.textBox("JTextOtherMeasSys"), "Plain");
		press(system.button("JButtonMeasSysInfoOK"));
		newSeries("TREE02", "1960");
		press(window.button("JButtonStartMeasure"));
		expectMessage("Ready to Measure");
		// The plain system takes bare numbers: 1.000 as the baseline, then widths of 0.750 and
		// 0.250, again with no dialog because the prompt is still off.
		send("1.000\n1.750\n2.000\n");
		waitForMeasurements("1960 0.750\n1961 0.250\n1962 null\n");
		assertTrue(robot.finder().findAll(c -> c instanceof JOptionPane && c.isShowing()).isEmpty());
	}
}
