/*
 * Checks that Setup > Save Settings writes mj2xCfg.ser and that a fresh start reads it back. The
 * system, precision, port speed and parity show as saved, and a new series uses the saved
 * precision.
 */
package com.valriria.tring.measureJ2X;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.assertj.swing.fixture.DialogFixture;
import org.junit.Test;

public class SettingsTest extends SeriesHarness {

	@Test
	public void savedSettingsAreReadBackAtTheNextStartAndUsedByNewSeries() {
		menu("Setup", "Measuring System");
		DialogFixture system = dialog("Measuring Sys Info");
		press(system.radioButton("JRadioButtonBoeckler"));
		select(system.comboBox("JComboBoxMeasureSysPrecision"), "0.01");
		press(system.button("JButtonMeasSysInfoOK"));
		menu("Setup", "Connection");
		DialogFixture connection = dialog("Connection Settings");
		select(connection.comboBox("JComboBoxPortSpeed"), "19200");
		select(connection.comboBox("JComboBoxParityType"), "even");
		press(connection.button("ConnectionOKButton"));
		menu("Setup", "Save Settings");
		expectMessage("Configuration successfully saved");
		assertTrue(new File("mj2xCfg.ser").exists());

		// Cleaning up the robot and launching again restarts the program in the same JVM, so the
		// settings must come back from the saved file.
		robot.cleanUp();
		startRobot();
		launch();
		menu("Setup", "Measuring System");
		system = dialog("Measuring Sys Info");
		system.radioButton("JRadioButtonBoeckler").requireSelected();
		system.comboBox("JComboBoxMeasureSysPrecision").requireSelection("0.01");
		press(system.button("JButtonMeasSysInfoOK"));
		menu("Setup", "Connection");
		connection = dialog("Connection Settings");
		connection.comboBox("JComboBoxPortSpeed").requireSelection("19200");
		connection.comboBox("JComboBoxParityType").requireSelection("even");
		press(connection.button("ConnectionOKButton"));
		newSeries("TREE01", "1950");
		startManual();
		type("1.5");
		// At precision 0.01 the typed 1.5 shows with two decimals as 1.50, not 1.500.
		assertEquals("1950 1.50\n1951 null\n", measurements());
	}
}
