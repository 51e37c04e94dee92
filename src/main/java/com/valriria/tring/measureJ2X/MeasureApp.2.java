package com.valriria.tring.measureJ2X;

import com.valriria.tring.data.IMeasureSeries;
import com.valriria.tring.data.MeasureFileDecadeFmt;
import com.valriria.tring.data.MeasureSeries;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.JApplet;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelListener;

public class MeasureApp extends JApplet 
	implements ListSelectionListener, TableModelListener, ActionListener,
	PropertyChangeListener {
	private static JFrame frame = null;
	private myWinAdapter aWindowAdapter = null;

	private MeasureAppCfg appCfg = null;
	private JTable measureTable = null;
	private String currentSeriesId = null;
	private int currentTableId = 3;
	private boolean decadeAudio = true;
	private boolean ewlw = false;
	private String ewFileExt;
	private String lwFileExt;
	private boolean newEditMode	= false;
	private static int MULT_FILES_DEBUG = 4;  // if debug level less, allow
	                                          // only one file read or created
	private static int debug = 0;			// 0 = quiet, 1 = default, greater == more
	protected boolean editFlag = false;  // true if editing made to data not saved
	protected File selectedDir = null;
	protected File selectedFile = null;	 // Last selected or created file
	protected File selectedFileAutoSave = null; // File selected for AutoSave
	private boolean selectedFileForAutoSave = false; 
	private boolean initValPrompt = true;
	private static boolean isEval = false;

	public void apInitValPrompt(ActionEvent actionEvent) {
		// The event source must be a JCheckBoxMenuItem, or the cast throws.
		initValPrompt = ((JCheckBoxMenuItem) actionEvent.getSource()).isSelected();
		if (debug > 1) {
			System.out.println("MeasureApp.apInitValPrompt: " +
					"initValPrompt = " + initValPrompt);
		}
	}
	public void apFileClose(ActionEvent actionEvent) {
		int result;
		// The confirmation is shown only when there are unsaved edits. Answering No leaves the
		// file open and all state unchanged.
		if (editFlag) {
			result = JOptionPane.showConfirmDialog(getJPanelMain(),
					"Warning.  Changes made to data that haven't been saved " +
					"will be lost.\nContinue?",
					"Confirm File Close",
					javax.swing.JOptionPane.YES_NO_OPTION);
			if (result == JOptionPane.NO_OPTION) return;
		}
		getJMenuFileOpen().setEnabled(true);
		setMenuCheck(isEval, getJMenuFileSave(), false);
		getJMenuFileClose().setEnabled(false);
		getJMenuSeriesEdit().setEnabled(false);
		
		selectedFileForAutoSave = false;
		editFlag = false;
		
		// Only the checkbox of a mode that is already on is re-enabled, leaving the other
		// disabled; with neither mode on, both are enabled.
		if (ewlw) {
			getJCheckEwLw().setEnabled(true);
		} else if (newEditMode) {
			getJCheckNewEditMode().setEnabled(true);
		} else {
			getJCheckEwLw().setEnabled(true);
			getJCheckNewEditMode().setEnabled(true);
		}
		resetMeasureData();
	}
	public void apFileExit(ActionEvent actionEvent) {
		// A WINDOW_CLOSING event is built and handed to the window adapter so Exit takes the same
		// path as closing the frame.
		WindowEvent wEvent = new WindowEvent(frame, WindowEvent.WINDOW_CLOSING);
		aWindowAdapter.windowClosing(wEvent);
	}
	public void apFileOpen(ActionEvent actionEvent) {
		int result = 0;		// result from showOpenDialog
		try {
			// Rescan so that a file just saved to the current directory is listed
			if (selectedFile != null) {
				getJFileChooser().rescanCurrentDirectory();
				getJFileChooser().ensureFileIsVisible(selectedFile);
			}
			
				result = getJFileChooser().showOpenDialog(getJPanelMain());
				
				if (result == JFileChooser.APPROVE_OPTION) {
					getJPanelMain().repaint();
					selectedDir = getJFileChooser().getCurrentDirectory();
					selectedFile = getJFileChooser().getSelectedFile();
						getMeasureData().onOpenMeasureFile(
							selectedDir,
							getJFileChooser().getSelectedFile());
					
					int size = getMeasureData().getMeasureSeries().size();
					JOptionPane.showMessageDialog(
						getJPanelMain(),
						size +
							" series read. \n" +
							"Use Series, Statistics for further details.",
						"File Information Message",
						JOptionPane.INFORMATION_MESSAGE);
					// At debug levels of MULT_FILES_DEBUG and above, Open stays enabled so more
					// files can be read.
					if (debug < MULT_FILES_DEBUG) {
						getJMenuFileOpen().setEnabled(false);
					}
					getJMenuSeriesEdit().setEnabled(true);
					getJMenuFileClose().setEnabled(true);
					setMenuCheck(isEval, getJMenuFileSave(), true);
					// Both mode checkboxes are locked while a file is open. apFileClose unlocks
					// them.
					getJCheckEwLw().setEnabled(false);
					getJCheckNewEditMode().setEnabled(false);
					getJPanelMain().repaint();
				}
		} catch (Throwable ivjExc) {
			String noDataMsg = "\nCorrect data errors BEFORE proceeding.  " +
					"Proceeding otherwise risks data loss and may produce spurious results.\n" +
					"Use Setup, Metadata lines if metadata is present in this file.\n" +
					"Use Series, Statistics or Series, Edit to view data as read; then " +
					"File, Close and File, Open to re-read corrected file.";
			JOptionPane.showMessageDialog(
				getJPanelMain(),
				"ERROR - opening or reading file. \nMessage - " + ivjExc.getMessage() + noDataMsg,
				"File Error Message",
				JOptionPane.ERROR_MESSAGE);
			// Details of the exception are reported only when debug is above 0; the user always
			// sees the dialog.
			if (debug > 0) handleException(ivjExc);
		}
	}
	private void apFileSave() {

		try {
			if (selectedFile != null) {
				getJFileChooser().rescanCurrentDirectory();
				getJFileChooser().ensureFileIsVisible(selectedFile);
			}
			int apFileSaveResult = getJFileChooser().showSaveDialog(getJPanelMain());
			
			if (apFileSaveResult == JFileChooser.APPROVE_OPTION) {
				selectedFile = getJFileChooser().getSelectedFile();
				boolean doSave = true;
				boolean appendMode = false;
				
				if (selectedFile.exists()) {
					// The option order maps by index to YES, NO and CANCEL: Append, Overwrite,
					// Cancel.
					Object[] options = {"Append", "Overwrite", "Cancel"};
					
					int result = JOptionPane.showOptionDialog(
						getJPanelMain(),
						"Warning - the file: " + selectedFile + " exists. \n" +	
						"Do you wish to append or overwrite the file with the series " +
						"shown in Series, Statistics?",
						"Confirm Append to File",
						JOptionPane.YES_NO_CANCEL_OPTION,
						JOptionPane.QUESTION_MESSAGE,
						null,
						options,
						options[2]);
					
					if (result == JOptionPane.YES_OPTION) {  //"Append"
						appendMode = true;
						doSave = true;
					} else if (result == JOptionPane.NO_OPTION) { // "Overwrite"
						appendMode = false;
						doSave = true;
					} else if (result == JOptionPane.CANCEL_OPTION) { // "Cancel"
						doSave = false;
					}
				}

				if (doSave) {
					int nSeriesWritten = 0;
						nSeriesWritten =
							getMeasureData().onSaveMeasureFile(
								getJFileChooser().getCurrentDirectory(),
								selectedFile,
								appendMode);
					getJPanelMain().repaint();
					String saveMsg = 
						"(" + nSeriesWritten +
						") series successfully saved to: \n" + 
						selectedFile;
					// In EW/LW mode each series is saved as a set of three files, the extra two
					// using ewFileExt and lwFileExt.
					if ( ewlw ) {
						saveMsg = 
							"(" + nSeriesWritten +
							") series sets (total, ew, lw) successfully saved to: \n" + 
							selectedFile + ", ." + ewFileExt + ", ." + lwFileExt;
					}
					JOptionPane.showMessageDialog(
						getJPanelMain(),
						saveMsg,
						"File Save Message",
						JOptionPane.INFORMATION_MESSAGE);
					editFlag = false;
				}

			}

		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}	
	
	private void autoFileSave() {
			
		int confirmResult = JOptionPane.NO_OPTION;
		boolean doSave = true;
		
		try {
			// "No" in the overwrite prompt re-displays the file dialog
			while (confirmResult == JOptionPane.NO_OPTION) {
				int apFileSaveResult = JFileChooser.APPROVE_OPTION;
				boolean userSelect = false;
				if (selectedFileAutoSave != null) {
					getJFileChooser().rescanCurrentDirectory();
					getJFileChooser().ensureFileIsVisible(selectedFileAutoSave);
				} 
				// Once an AutoSave file has been saved to, later calls skip the file dialog and
				// overwrite that same file without asking.
				if (! selectedFileForAutoSave || selectedFileAutoSave == null) {
					apFileSaveResult = getJFileChooser().showSaveDialog(getJPanelMain());
					if (apFileSaveResult == JFileChooser.APPROVE_OPTION) {
						selectedFileAutoSave = getJFileChooser().getSelectedFile();
						userSelect = true;
					}
				}
				
				if (apFileSaveResult == JFileChooser.APPROVE_OPTION) {
				doSave = true;
				
					// Only a file just picked in the dialog is checked for existence. The stored
					// AutoSave file is reused without a prompt.
					if ( userSelect && selectedFileAutoSave.exists() ) {
						// The option order maps by index to YES, NO and CANCEL: Overwrite, No,
						// Cancel.
						Object[] options = {"Overwrite", "No", "Cancel"};
						
						confirmResult = JOptionPane.showOptionDialog(
							getJPanelMain(),
							"Warning - the file: " + selectedFileAutoSave + " exists. \n" +	
							"Do you wish to use it for AutoSave mode and have it overwritten " +
							"with the series shown in Series, Statistics?",
							"Confirm AutoSave Overwrite to File",
							JOptionPane.YES_NO_CANCEL_OPTION,
							JOptionPane.QUESTION_MESSAGE,
							null,
							options,
							options[2]);
						
						if (confirmResult == JOptionPane.CANCEL_OPTION) { // Cancel
							doSave = false;
						}
					} else {  // no overwrite check needed, proceed
						confirmResult = JOptionPane.YES_OPTION;
					}
				}
			} // end while
			
			if (doSave) {
				int nSeriesWritten = 0;
					nSeriesWritten =
						getMeasureData().onSaveMeasureFile(
							getJFileChooser().getCurrentDirectory(),
							selectedFileAutoSave,
							false);
				getJPanelMain().repaint();
				JOptionPane.showMessageDialog(
					getJPanelMain(),
					"(" + nSeriesWritten +	") series successfully saved to: \n" +	selectedFileAutoSave,
					"File Save Message",
					JOptionPane.INFORMATION_MESSAGE);
				// Set only after a successful write, so a failed first save still prompts for a
				// file next time.
				selectedFileForAutoSave = true;
				editFlag = false;
			}
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	public void apMeasSysInfo(ActionEvent actionEvent) {
		JDialog jDialog = getJDialogMeasSysInfo();
		if ( actionEvent.getActionCommand().equals("OK") ) {
			try {
				// getSelection() is null if no button is selected. The resulting exception is
				// caught and the previous measSysType is kept, while the precision below is still
				// stored.
				String measSysType = 
					getMeasureSysButtonGrp().getSelection().getActionCommand();
				// "OtherMeasSys" stands for the free-text field, whose text becomes the system
				// type.
				if (measSysType.equals("OtherMeasSys")) {
					measSysType = getJTextOtherMeasSys().getText();
				}
				appCfg.measSysType = measSysType; 
				if (debug > 1) System.out.println(
					"Measuring system selected: " + appCfg.measSysType);
			} catch(Throwable ivjExc) {
				System.out.println("apMeasSysInfo: caught exception");
			}
			
			appCfg.measSysPrecision =
				(String) getJComboBoxMeasSysPrecision().getSelectedItem();
			if (debug > 1) {
				System.out.println("got meas sys precision: " +
					appCfg.measSysPrecision);
			}
			
			jDialog.dispose();
		} else {				// cancel button
			if (debug > 1) {
				System.out.println("User Cancelled");
			}
			jDialog.dispose();
		}
		getJPanelMain().repaint();
	}
	protected void apMeasureDelete(ActionEvent actionEvent) {
		int startCol = measureTable.getSelectedColumn();
		int startRow = measureTable.getSelectedRow();
		int colCnt = measureTable.getSelectedColumnCount();
		int rowCnt = measureTable.getSelectedRowCount();
		int endCol;
		// The selection may have been made in either direction, so the code tests whether the
		// column colCnt-1 past startCol is selected; if so startCol is the low end, otherwise it
		// is taken as the high end. With startCol 5 and colCnt 3, column 7 selected gives columns
		// 5 to 7, otherwise 3 to 5. This assumes a contiguous block.
		if (measureTable.isColumnSelected(startCol + colCnt - 1)) {
			endCol = startCol + colCnt - 1;
		} else {
			endCol = startCol;
			startCol = endCol - colCnt + 1;
		}
		int endRow;
		// Rows follow the same rule as columns: with startRow 10 and rowCnt 4, rows 10 to 13 if
		// row 13 is selected, otherwise rows 7 to 10.
		if (measureTable.isRowSelected(startRow + rowCnt - 1)) {
			endRow = startRow + rowCnt - 1;
		} else {
			endRow = startRow;
			startRow = endRow - rowCnt + 1;
		}
		
		MeasureSeries aSeries = null;
		// Assumes currentSeriesId names a series in the table. Otherwise aSeries is null.
		aSeries = (MeasureSeries) getMeasureData().getMeasureSeries().get(currentSeriesId);
		aSeries.deleteSeriesMeasurements(actionEvent.getActionCommand(), startRow, startCol, endRow, endCol);
		measureTable.clearSelection();		
	}
	public void apMeasureMode(ActionEvent actionEvent) {
		String measureMode = (String) ((JComboBox) actionEvent.getSource()).getSelectedItem();
		if (debug > 1) System.out.println("Measure mode set to: " + measureMode); 
		MeasureSeries aSeries = null;
		aSeries = (MeasureSeries) getMeasureData().getMeasureSeries().get(currentSeriesId);
		aSeries.setMeasureMode(measureMode);
	}
	public void apMeasureShift(ActionEvent actionEvent) {
		String msg = "";
		String shiftYrs = JOptionPane.showInputDialog(
			getJPanelMain(),
			"Number of years to shift: \n" +
						 "(Negative number shifts series backwards in time.) ", 
			"Shift Series Input",
			JOptionPane.QUESTION_MESSAGE);
		// A null reply means the input dialog was cancelled, and nothing is shifted.
		if (shiftYrs != null) {
			MeasureSeries aSeries = null;
			aSeries = (MeasureSeries) getMeasureData().getMeasureSeries().get(currentSeriesId);
			try {
				int intYrs = Integer.parseInt(shiftYrs);
				aSeries.shiftSeriesMeasurements(intYrs);
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(
					getJPanelMain(),
					"Invalid number of years to shift entered: " + shiftYrs,
					"Shift Series Message",
					JOptionPane.ERROR_MESSAGE);
			}
		}
	}
	public void apSeriesDelete(ActionEvent actionEvent) {
		MeasureSeries aSeries = null;
		Hashtable series = getMeasureData().getMeasureSeries();  
		Vector seriesOrder = getMeasureData().getSeriesOrder();
		// The array has at least 20 slots. With 3 series, 17 trailing entries stay null. copyInto
		// needs the array to be no shorter than seriesOrder.
		int size = seriesOrder.size() < 20 ? 20 : seriesOrder.size();
		String seriesIds[] = new String[size];
		seriesOrder.copyInto(seriesIds);
		Object seriesId = JOptionPane.showInputDialog(
			getJPanelMain(),
			"Select series to delete:",
			"Series Deletion",
			JOptionPane.PLAIN_MESSAGE,
			null,
			seriesIds,
			null);
		getJPanelMain().repaint();
		if(seriesId != null) {
			editFlag = true;
			getMeasureData().onDeleteSeries(String.valueOf(seriesId));
		}
	}
	private void apSeriesEdit(ActionEvent actionEvent) {
		MeasureSeries aSeries = null;
		try {
			Hashtable series = getMeasureData().getMeasureSeries();  
			Vector seriesOrder = getMeasureData().getSeriesOrder();
			// Because the array has at least 20 slots, seriesIds[0] never goes out of bounds and
			// is null when no series exist.
			int size = seriesOrder.size() < 20 ? 20 : seriesOrder.size();
			String[] seriesIds = new String[size];
			seriesOrder.copyInto(seriesIds);
			
				Object seriesId = JOptionPane.showInputDialog(
				getJPanelMain(),
				"Select series to display:",
				"Series Selection",
				JOptionPane.PLAIN_MESSAGE,
				null,
				seriesIds,
				seriesIds[0]);
			getJPanelMain().repaint();
			if(seriesId != null) {
				// Just opening a series for display marks the data as edited, so Close will ask
				// for confirmation.
				editFlag = true;
				currentSeriesId = String.valueOf(seriesId);
				aSeries = (MeasureSeries) series.get(seriesId);
				aSeries.setMeasureMode((String)getJComboBoxMeasureMode().getSelectedItem());  // default
				// The edit view uses table 11, while a new series is shown with table 3.
				currentTableId = 11;
				SeriesTableView tableView = aSeries.getSeriesTable(currentTableId, decadeAudio);
				if(tableView == null) {
					if (debug > 0)
						System.err.println("apSeriesEdit: got null for table " + currentTableId);
					JOptionPane.showMessageDialog(
						getJPanelMain(),
						"Error: can't display series " + currentSeriesId,
						"Series Display Message",
						JOptionPane.ERROR_MESSAGE);
				} else {
					aDisplaySeries(tableView, currentSeriesId);
				}
			}
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		getJPanelMain().repaint();
	}

	// OK or Cancel pressed in the new series dialog
	public void apSeriesInfoButton(ActionEvent actionEvent){
		String seriesId = null;
		String seriesExtId = null;
		String strYr = "";
		// -1 is the default, so a dialog without a start year field fails the startYr < 0 check
		// below.
		int startYr = -1;
		
		JDialog jDialog = getJDialogSeriesInfo();
		if ( actionEvent.getActionCommand().equals("OK") ) {
			
			Component[] jComponents;
			jComponents = jDialog.getContentPane().getComponents();
			for (int i = 0; i < jComponents.length; i++) {
				// Dialog fields are found by component name, so these names must match the names
				// given when the dialog is built.
				if (jComponents[i].getName().equals("JTextSeriesId")) {
					seriesId = ((JTextField) jComponents[i]).getText();
					if (debug > 1) System.out.println("got seriesId: " + seriesId);
				} else if (jComponents[i].getName().equals("JTextStartYr")) {
					try {
						strYr =((JTextField) jComponents[i]).getText();
						startYr = Integer.parseInt(strYr);
						if (debug > 1) System.out.println("got start yr: " + startYr);
					} catch (NumberFormatException e) {
						if (debug > 1) { 
							System.out.println("apSeriesInfoButton: " +
								"caught NumberFormatException converting start year");
						}
						JOptionPane.showMessageDialog(
								getJPanelMain(),
								"Error - Invalid start year: " + strYr,
								"Series Info Message",
								JOptionPane.ERROR_MESSAGE);
						jDialog.dispose();
						getJPanelMain().repaint();
						// The dialog is closed before returning so an invalid year ends the whole
						// OK action.
						return;
					}
				} else if (jComponents[i].getName().equals("JTextSeriesExtId")) {
					seriesExtId = ((JTextField) jComponents[i]).getText();
				}
			}
			jDialog.dispose();
			getJPanelMain().repaint();
			// The checks run in order and only the first failure is reported: blank id, id longer
			// than ID_FIELD_SIZE, negative start year, then ExtId longer than EXT_FIELD_SIZE.
			if (seriesId.length() == 0) {
				JOptionPane.showMessageDialog(
						getJPanelMain(),
						"Error: Series id is blank",
						"Series Info Message",
						JOptionPane.ERROR_MESSAGE);
			} else if (seriesId.length() > MeasureFileDecadeFmt.ID_FIELD_SIZE) {
				JOptionPane.showMessageDialog(
						getJPanelMain(),
						"Error: Series id is more than allowed " +
							MeasureFileDecadeFmt.ID_FIELD_SIZE + " characters",
						"Series Info Message",
						JOptionPane.ERROR_MESSAGE);
			} else if (startYr < 0) {
				JOptionPane.showMessageDialog(
					getJPanelMain(),
					"Error: Invalid start year: " + startYr,
					"Series Info Message",
					JOptionPane.ERROR_MESSAGE);
			}  else if (seriesExtId.length() > MeasureFileDecadeFmt.EXT_FIELD_SIZE) {
				JOptionPane.showMessageDialog(
					getJPanelMain(),
					"Error: Series Extid is more than the allowed " +
						MeasureFileDecadeFmt.EXT_FIELD_SIZE +
						" characters",
					"Series Info Message",
					JOptionPane.ERROR_MESSAGE);
			}  else {
				// A duplicate id is allowed only after confirmation, and the new series then
				// replaces the existing one.
				if (!getMeasureData().isSeriesUnique(seriesId)) {
					int result = JOptionPane.showConfirmDialog(
							getJPanelMain(),
							"Warning: Series ID: " + seriesId +
								" already exists." +
								"\nContinuing will replace existing series.\n" +
								"Do you wish to continue?",
							"Series Id Message",
							JOptionPane.YES_NO_OPTION);
					if (result != JOptionPane.YES_OPTION) {
						jDialog.dispose();
						getJPanelMain().repaint();
						return;
					}
				}
				try { 
					IMeasureSeries aSeries = getMeasureData().onNewSeries(
						seriesId,
						seriesExtId,
						startYr,
						appCfg.measSysPrecision,
						(String)getJComboBoxMeasureMode().getSelectedItem());
					if (seriesExtId != null) {
						aSeries.setSeriesExtId(seriesExtId);
					}
					currentSeriesId = aSeries.getSeriesId();
					getJMenuSeriesEdit().setEnabled(true);
					getJMenuFileClose().setEnabled(true);
					setMenuCheck(isEval, getJMenuFileSave(), true);
					
					// After a series is created the EW/LW mode can no longer be changed until
					// File, Close.
					getJCheckEwLw().setEnabled(false);
					editFlag = true;
					currentTableId = 3;
					SeriesTableView tableView = aSeries.getSeriesTable(currentTableId, decadeAudio);
					if(tableView == null) {
						if (debug > 1) System.err.println("apSeriesInfo: got null for getSeriesTable(2)");
						JOptionPane.showMessageDialog(
							getJPanelMain(),
							"Error: can't display series " + currentSeriesId,
							"Series Display Message",
							JOptionPane.ERROR_MESSAGE);
					}
					String measureMode = getJComboBoxMeasureMode().getSelectedItem().toString();
					aSeries.setMeasureMode(measureMode);
					// Open is disabled once a series exists, so new and read data are not mixed.
					getJMenuFileOpen().setEnabled(false);
					aDisplaySeries(tableView, currentSeriesId);
				} catch (Throwable ivjExc) {
					JOptionPane.showMessageDialog(
						getJPanelMain(),
						"Error: unable to create series " + seriesId +
							"\nAdditional Message: " +	ivjExc.getMessage(),
						"New Series Message",
						JOptionPane.ERROR_MESSAGE);
					if (debug > 0) handleException(ivjExc);
				}
			}
		}
		jDialog.dispose();
		getJPanelMain().repaint();
	}
}
