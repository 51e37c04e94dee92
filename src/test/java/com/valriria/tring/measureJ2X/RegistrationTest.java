package com.valriria.tring.measureJ2X;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.FutureTask;

import org.assertj.swing.fixture.DialogFixture;
import org.junit.Test;

public class RegistrationTest extends DialogTest {

	static final DateFormat LONG_US = DateFormat.getDateInstance(DateFormat.LONG, Locale.US);

	@Test
	public void firstRunShowsTheTrialEndingAMonthFromToday() {
		new File("mj2xReg.ser").delete();
		new Registration().save();
		inBackground(() -> {
			Registration.main(new String[0]);
			return null;
		});
		DialogFixture trial = dialog("MeasureJ2X Registration");
		Calendar end = new GregorianCalendar();
		end.add(Calendar.MONTH, 1);
		assertTrue(trial.textBox("JTextRegMsg").text().contains(LONG_US.format(end.getTime())));
		press(trial.button("JButtonRegMainOkay"));
	}

	@Test
	public void anExpiredTrialFailsTheCheck() throws Exception {
		Registration old = new Registration();
		Calendar start = new GregorianCalendar();
		start.add(Calendar.MONTH, -2);
		old.regCfg.date = "Date: " + LONG_US.format(start.getTime());
		old.regCfg.dir = "Dir: " + old.getDir();
		old.save();
		Registration registration = new Registration();
		FutureTask<Boolean> check = inBackground(() -> registration.check(false));
		press(dialog("MeasureJ2X Registration").button("JButtonRegMainOkay"));
		assertFalse(check.get());
	}
}
