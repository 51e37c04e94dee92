package com.valriria.tring.measureJ2X;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.assertj.swing.core.BasicRobot;
import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.core.GenericTypeMatcher;
import org.assertj.swing.core.Robot;
import org.assertj.swing.finder.WindowFinder;
import org.assertj.swing.fixture.AbstractButtonFixture;
import org.assertj.swing.fixture.DialogFixture;
import org.assertj.swing.fixture.JCheckBoxFixture;
import org.assertj.swing.fixture.JTextComponentFixture;
import org.assertj.swing.fixture.JOptionPaneFixture;
import org.assertj.swing.timing.Condition;
import org.assertj.swing.timing.Pause;
import org.junit.After;
import org.junit.Before;

/**
 * A robot for answering the program's dialogs, which are modal: the call that shows them runs on
 * its own thread while the test reads and closes them.
 */
public abstract class DialogTest {
	protected Robot robot;

	@Before
	public void startRobot() {
		robot = BasicRobot.robotWithCurrentAwtHierarchy();
	}

	@After
	public void stopApp() {
		robot.cleanUp();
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

	/**
	 * The option pane showing a message that holds part; fails when none shows within 10 s. The
	 * manual measurer builds its dialogs on its own thread, so only showing dialogs are looked
	 * into: a search of the whole component tree could meet one still being built.
	 */
	protected JOptionPaneFixture optionPane(String part) {
		JOptionPane[] found = new JOptionPane[1];
		Pause.pause(new Condition("an option pane showing " + part) {
			public boolean test() {
				found[0] = GuiActionRunner.execute(() -> showingPane(part));
				return found[0] != null;
			}
		}, 10000);
		return new JOptionPaneFixture(robot, found[0]);
	}

	private static JOptionPane showingPane(String part) {
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing())
				for (Component c : ((JDialog) w).getContentPane().getComponents())
					if (c instanceof JOptionPane && String.valueOf(((JOptionPane) c).getMessage()).contains(part))
						return (JOptionPane) c;
		return null;
	}

	/** Waits for the option pane showing a message that holds part and closes it with OK. */
	protected void expectMessage(String part) {
		press(optionPane(part).okButton());
	}

	/**
	 * Presses a button as a click does, through its own doClick on the event thread; a dialog it
	 * opens does not block the test.
	 */
	protected void press(AbstractButtonFixture<?, ? extends AbstractButton> button) {
		button.requireEnabled();
		AbstractButton b = button.target();
		SwingUtilities.invokeLater(b::doClick);
		robot.waitForIdle();
	}

	/** Closes the option pane's dialog with its window button. */
	protected void closeWindow(JOptionPaneFixture pane) {
		Window w = SwingUtilities.getWindowAncestor(pane.target());
		SwingUtilities.invokeLater(() -> w.dispatchEvent(new java.awt.event.WindowEvent(w, java.awt.event.WindowEvent.WINDOW_CLOSING)));
		robot.waitForIdle();
	}

	/** Fills a text field as typing into it does. */
	protected void setText(JTextComponentFixture box, String text) {
		JTextComponent field = box.target();
		GuiActionRunner.execute(() -> field.setText(text));
	}

	protected void check(JCheckBoxFixture box) {
		if (!box.target().isSelected())
			press(box);
	}

	/** Runs a call that may show modal dialogs on its own thread; the test answers them. */
	protected static <T> FutureTask<T> inBackground(Callable<T> call) {
		FutureTask<T> task = new FutureTask<T>(call);
		new Thread(task).start();
		return task;
	}

}
