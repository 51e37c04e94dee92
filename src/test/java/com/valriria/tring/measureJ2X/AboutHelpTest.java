/*
 * Opens About from the Help menu, checks the version text and closes the dialog with its OK
 * button. It then opens the User Guide, waits up to 20 s for the help frame, and polls its editor
 * pane until the page holds the guide's title.
 */
package com.valriria.tring.measureJ2X;

import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import javax.swing.JEditorPane;

import org.assertj.swing.finder.WindowFinder;
import org.assertj.swing.fixture.DialogFixture;
import org.assertj.swing.fixture.FrameFixture;
import org.assertj.swing.timing.Condition;
import org.assertj.swing.timing.Pause;
import org.junit.Test;

public class AboutHelpTest extends AppHarness {

	@Test
	public void aboutShowsTheVersionAndUserGuideOpensTheHelpViewer() {
		menu("Help", "About MeasureJ2X");
		DialogFixture about = dialog("About MeasureJ2X");
		assertTrue(about.textBox("JTextPaneAbout").text().contains("MeasureJ2X V4.2"));
		press(about.button("JButtonAboutOK"));
		menu("Help", "User Guide");
		FrameFixture help = WindowFinder.findFrame(titled(Frame.class, "MeasureJ2X Help")).withTimeout(20000).using(robot);
		JEditorPane page = robot.finder().findByType(help.target(), JEditorPane.class, true);
		// The page text is checked repeatedly rather than once, and the check fails if the title
		// has not appeared after 20 s.
		Pause.pause(new Condition("user guide shown") {
			public boolean test() {
				return page.getText().contains("MeasureJ2X User Guide");
			}
		}, 20000);
	}
}
