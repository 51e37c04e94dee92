/*
 * Tests the trial registration. A wrong key is rejected while the trial goes on and its saved file
 * stays byte for byte the same. A trial started two months back fails check. Calls that block on
 * dialogs run in the background so the test can answer them.
 */
package com.valriria.tring.measureJ2X;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.FutureTask;

import org.assertj.swing.fixture.DialogFixture;
import org.junit.Test;

public class RegistrationTest extends DialogTest {

	/**
	 * Formats dates the way the trial message and the saved start date show them.
	 */
	static final DateFormat LONG_US = DateFormat.getDateInstance(DateFormat.LONG, Locale.US);

	@Test
	public void aWrongKeyIsRefusedAndTheTrialGoesOn() throws Exception {
		File file = new File("mj2xReg.ser");
		// Deleting the file, then saving a fresh registration, gives main a trial that ends one
		// month from today.
		file.delete();
		new Registration().save();
		byte[] trialFile;
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		PrintStream out = System.out, err = System.err;
		// Both console streams are captured so that any printed exception fails the final check.
		System.setOut(new PrintStream(console, true));
		System.setErr(new PrintStream(console, true));
		try {
			FutureTask<Object> main = inBackground(() -> {
				Registration.main(new String[0]);
				return null;
			});
			DialogFixture trial = dialog("MeasureJ2X Registration");
			Calendar end = new GregorianCalendar();
			end.add(Calendar.MONTH, 1);
			assertTrue(trial.textBox("JTextRegMsg").text().contains(LONG_US.format(end.getTime())));
			// The file is read once the trial dialog shows, to compare with it after the key is
			// refused.
			trialFile = Files.readAllBytes(file.toPath());
			press(trial.button("JButtonRegister"));
			DialogFixture info = dialog("Registration Information");
			setText(info.textBox("JTextRegName"), "Some User");
			setText(info.textBox("JTextRegKey"), "0123-4567-89ab-cdef");
			press(info.button("JButtonRegInfoOK"));
			expectMessage("ERROR - invalid registration information.");
			press(dialog("MeasureJ2X Registration").button("JButtonRegMainOkay"));
			main.get();
			for (Frame frame : Frame.getFrames())
				if (frame.getClass() == Frame.class)
					assertFalse("the parent frame main made is disposed", frame.isDisplayable());
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		assertFalse(console.toString(), console.toString().contains("Exception"));
		assertArrayEquals(trialFile, Files.readAllBytes(file.toPath()));
	}

	@Test
	public void anExpiredTrialFailsTheCheck() throws Exception {
		Registration old = new Registration();
		Calendar start = new GregorianCalendar();
		start.add(Calendar.MONTH, -2);
		// Two months back puts the start past the one-month trial.
		old.regCfg.date = "Date: " + LONG_US.format(start.getTime());
		old.regCfg.dir = "Dir: " + old.getDir();
		old.save();
		Registration registration = new Registration();
		FutureTask<Boolean> check = inBackground(() -> registration.check(false));
		press(dialog("MeasureJ2X Registration").button("JButtonRegMainOkay"));
		assertFalse(check.get());
	}
}
