/*
 * Checks that File > Exit with an unsaved series asks whether to save and, when declined, exits
 * with status 0.
 */
package com.valriria.tring.measureJ2X;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.assertj.swing.security.NoExitSecurityManagerInstaller;
import org.junit.Test;

public class ExitTest extends SeriesHarness {

	@Test
	public void exitWithUnsavedEditsOffersSaveAndEndsWithStatusZero() {
		measured("TREE01", "1950", "1");
		List<Integer> status = new ArrayList<Integer>();
		// The no-exit security manager turns System.exit into a call that records the status, so
		// the JVM running the test survives.
		NoExitSecurityManagerInstaller noExit = NoExitSecurityManagerInstaller.installNoExitSecurityManager(status::add);
		try {
			menu("File", "Exit");
			press(optionPane("Save data before exiting").noButton());
			robot.waitForIdle();
			assertEquals(Integer.valueOf(0), status.get(0));
		} finally {
			noExit.uninstall();
		}
	}
}
