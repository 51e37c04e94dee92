package com.valriria.tring.measureJ2X;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.assertj.swing.timing.Condition;
import org.assertj.swing.timing.Pause;
import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.finder.JFileChooserFinder;
import org.assertj.swing.fixture.DialogFixture;
import org.assertj.swing.fixture.JOptionPaneFixture;
import org.assertj.swing.security.NoExitSecurityManagerInstaller;
import org.junit.Test;

/**
 * The steps a user takes in the main window and the measuring window, shared by the job tests.
 * Each job test is a class of its own, so each starts the program in a fresh JVM.
 */
public abstract class SeriesHarness extends AppHarness {

	void newSeries(String id, String year) {
		menu("Series", "New");
		DialogFixture d = dialog("Series Information");
		setText(d.textBox("JTextSeriesId"), id);
		setText(d.textBox("JTextStartYr"), year);
		press(d.button("JButtonSeriesInfoOK"));
	}

	JInternalFrame measuringWindow() {
		return robot.finder().findByName("JInternalFrame1", JInternalFrame.class);
	}

	void closeMeasuringWindow() {
		JInternalFrame f = measuringWindow();
		SwingUtilities.invokeLater(f::doDefaultCloseAction);
		robot.waitForIdle();
	}

	/** The shown series table, a line per row, cells joined by spaces. */
	String table() {
		JTable t = window.table().target();
		StringBuilder b = new StringBuilder();
		for (int r = 0; r < t.getRowCount(); r++) {
			for (int c = 0; c < t.getColumnCount(); c++)
				b.append(c > 0 ? " " : "").append(t.getValueAt(r, c));
			b.append('\n');
		}
		return b.toString();
	}

	/** Selects a cell of the shown series table as a click on it does. */
	void selectCell(int row, int column) {
		JTable t = window.table().target();
		GuiActionRunner.execute(() -> t.changeSelection(row, column, false, false));
	}

	/** The measuring table as "year measurement" lines. */
	String measurements() {
		JTable t = window.table().target();
		StringBuilder b = new StringBuilder();
		for (int r = 0; r < t.getRowCount(); r++)
			b.append(t.getValueAt(r, 0)).append(' ').append(t.getValueAt(r, t.getColumnCount() - 1)).append('\n');
		return b.toString();
	}

	/**
	 * Starts manual measuring: answers the port and ready messages (the configured port need not
	 * exist here) until the input dialog shows.
	 */
	void startManual() {
		check(window.checkBox("JCheckBoxManualMeasure"));
		press(window.button("JButtonStartMeasure"));
		for (JOptionPaneFixture pane = optionPane(""); !String.valueOf(pane.target().getMessage()).contains("Enter value"); pane = optionPane(""))
			press(pane.okButton());
	}

	/** Types each value into the input dialog, then cancels it, which suspends measuring. */
	void type(String... values) {
		for (String v : values)
			enter(v);
		press(optionPane("Enter value").cancelButton());
	}

	/** Types one value into the input dialog and waits until that dialog is gone. */
	void enter(String value) {
		JOptionPaneFixture input = optionPane("Enter value");
		setText(input.textBox(), value);
		press(input.okButton());
		JOptionPane pane = input.target();
		Pause.pause(new Condition("input dialog closed") {
			public boolean test() {
				return !pane.isShowing();
			}
		}, 10000);
	}

	void measured(String id, String year, String... values) {
		newSeries(id, year);
		startManual();
		type(values);
		closeMeasuringWindow();
	}

	/** Picks the file in the file dialog now showing and approves it. */
	void chooseFile(File f) {
		JFileChooser chooser = JFileChooserFinder.findFileChooser().withTimeout(10000).using(robot).target();
		GuiActionRunner.execute(() -> {
			chooser.setSelectedFile(f);
			chooser.approveSelection();
		});
		robot.waitForIdle();
	}

	/** Series > Statistics as rows of its table. */
	List<String> statistics() {
		menu("Series", "Statistics");
		JOptionPaneFixture pane = optionPane("SeriesInfoScrollPane");
		JTable t = pane.table().target();
		List<String> rows = new ArrayList<String>();
		for (int r = 0; r < t.getRowCount(); r++) {
			StringBuilder b = new StringBuilder();
			for (int c = 0; c < t.getColumnCount(); c++)
				b.append(c > 0 ? " " : "").append(t.getValueAt(r, c));
			rows.add(b.toString().trim());
		}
		press(pane.okButton());
		return rows;
	}
}
