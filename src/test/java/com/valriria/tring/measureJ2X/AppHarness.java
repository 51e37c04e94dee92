package com.valriria.tring.measureJ2X;

import static org.junit.Assert.assertEquals;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.finder.WindowFinder;
import org.assertj.swing.fixture.FrameFixture;
import org.assertj.swing.fixture.JComboBoxFixture;
import org.junit.Before;

/**
 * Starts MeasureJ2X as a user does: MeasureApp.main behind the registration check, with the
 * blank registration file written by Registration's own save(). Surefire runs the tests in
 * target/scratch, so the program's .ser files never land in the repository.
 */
public abstract class AppHarness extends DialogTest {
	protected FrameFixture window;

	@Before
	public void startApp() throws Exception {
		new File("mj2xCfg.ser").delete();
		new File("mj2xReg.ser").delete();
		new Registration().save();
		launch();
	}

	/** Starts the program as main does and answers the trial dialog. */
	protected void launch() {
		new Thread(() -> MeasureApp.main(new String[0])).start();
		press(dialog("MeasureJ2X Registration").button("JButtonRegMainOkay"));
		window = WindowFinder.findFrame(titled(Frame.class, "MeasureJ2X - Tree Ring Measuring Program"))
				.withTimeout(20000).using(robot);
	}

	/** Selects an entry of a combo box as a choice from its list does. */
	protected void select(JComboBoxFixture box, String item) {
		JComboBox combo = box.target();
		GuiActionRunner.execute(() -> combo.setSelectedItem(item));
		assertEquals(item, combo.getSelectedItem());
	}

	/**
	 * Chooses a menu item as a user does; the item's action runs later on the event thread, so a
	 * dialog it opens does not block the test.
	 */
	protected void menu(String... path) {
		JMenuItem item = window.menuItemWithPath(path).requireEnabled().target();
		SwingUtilities.invokeLater(item::doClick);
		robot.waitForIdle();
	}

	protected static boolean exceptionDialogShowing() {
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing() && "Exception Message".equals(((JDialog) w).getTitle()))
				return true;
		return false;
	}
}
