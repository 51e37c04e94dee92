package com.valriria.tring.measureJ2X;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.assertj.swing.core.BasicRobot;
import org.assertj.swing.core.GenericTypeMatcher;
import org.assertj.swing.core.Robot;
import org.assertj.swing.finder.JOptionPaneFinder;
import org.assertj.swing.finder.WindowFinder;
import org.assertj.swing.fixture.DialogFixture;
import org.assertj.swing.fixture.FrameFixture;
import org.assertj.swing.fixture.JOptionPaneFixture;
import org.junit.After;
import org.junit.Before;

/**
 * Starts MeasureJ2X as a user does: MeasureApp.main behind the registration check, with the
 * blank registration file written by Registration's own save(). Surefire runs the tests in
 * target/scratch, so the program's .ser files never land in the repository.
 */
public abstract class AppHarness {
	protected Robot robot;
	protected FrameFixture window;

	@Before
	public void startApp() throws Exception {
		new File("mj2xReg.ser").delete();
		new Registration().save();
		robot = BasicRobot.robotWithCurrentAwtHierarchy();
		new Thread(() -> MeasureApp.main(new String[0])).start();
		dialog("MeasureJ2X Registration").button("JButtonRegMainOkay").click();
		window = WindowFinder.findFrame(titled(Frame.class, "MeasureJ2X - Tree Ring Measuring Program"))
				.withTimeout(20000).using(robot);
	}

	@After
	public void stopApp() {
		robot.cleanUp();
		for (Window w : Window.getWindows())
			w.dispose();
	}

	protected static <T extends Window> GenericTypeMatcher<T> titled(Class<T> type, String title) {
		return new GenericTypeMatcher<T>(type) {
			protected boolean isMatching(T w) {
				String t = w instanceof Frame ? ((Frame) w).getTitle() : ((Dialog) w).getTitle();
				return title.equals(t) && w.isShowing();
			}
		};
	}

	protected DialogFixture dialog(String title) {
		return WindowFinder.findDialog(titled(Dialog.class, title)).withTimeout(20000).using(robot);
	}

	/** The option pane now showing; fails when none shows within 10 s. */
	protected JOptionPaneFixture optionPane() {
		return JOptionPaneFinder.findOptionPane().withTimeout(10000).using(robot);
	}

	/** Checks the message of the option pane now showing and closes it with OK. */
	protected void expectMessage(String part) {
		JOptionPaneFixture pane = optionPane();
		pane.requireMessage(java.util.regex.Pattern.compile("(?s).*" + java.util.regex.Pattern.quote(part) + ".*"));
		pane.okButton().click();
	}

	/** Runs a call that may show modal dialogs on its own thread; the test answers them. */
	protected static <T> FutureTask<T> inBackground(Callable<T> call) {
		FutureTask<T> task = new FutureTask<T>(call);
		new Thread(task).start();
		return task;
	}

	protected static boolean exceptionDialogShowing() {
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing() && "Exception Message".equals(((JDialog) w).getTitle()))
				return true;
		return false;
	}
}
