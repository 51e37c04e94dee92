package com.valriria.tring.measureJ2X;
import com.valriria.tring.data.MeasureData;
import com.valriria.tring.data.MeasureDataEwLw;
import com.valriria.tring.data.MeasureSeries;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Vector;
import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelListener;

/**
 * MeasureApp     Main frame and Main for TRING. 
 */
public class MeasureApp extends JApplet implements ListSelectionListener, TableModelListener, ActionListener, PropertyChangeListener {

	private static MeasureApp aMeasure = null;
	private static JFrame frame = null;  
	private myWinAdapter aWindowAdapter = null;	
	private JMenuItem ivjFileMenuOpen1 = null;
	private JMenuBar ivjMeasureJMenuBar = null;
	private JMenu jMenuOptions= null;
	private JMenu ivjSetupMenu = null;
	private JFileChooser ivjJFileChooser1 = null;
	private MeasureData measureData = null;
	private JMenu ivjFileMenu = null;
	private JMenuItem ivjFilePrintMenuItem = null;
	private JInternalFrame ivjJInternalFrame = null;
	private ButtonGroup measureSysButtonGrp; 
	private JLabel ivjJLabelStartYr = null;
	private JTextField ivjJTextStartYr = null;
	private JButton ivjJButtonStartMeasure = null;
	private JScrollPane ivjSeriesInfoScrollPane = null;
	private JTable ivjSeriesInfoTable = null;
	private JButton ivjJButtonDoneMeasure = null;
	private JButton ivjConnectionCancelButton = null;
	private JButton ivjConnectionOKButton = null;
	private JLabel ivjJLabelPortName = null;
	private JLabel ivjJLabelPortSpeed = null;
	private JDialog ivjJDialogPortInfo = null;
	private JPanel ivjJDialogPortInfoContentPanel = null;
	private ButtonGroup portNameButtonGrp; 	// Group port names so can select on one (ONLY)
	private ButtonGroup stopBitsButtonGrp;    // Group stop bits so can select on one (ONLY)
	private ButtonGroup parityBitButtonGrp;    // Group parity bits so can select on one (ONLY)
	
	private JLabel ivjJLabelParity = null;
	private JLabel ivjJLabelStopBits = null;
	private JMenuItem ivjJMenuSetupConnection = null;
	private JMenuItem jMenuSetupEwLwFileExt = null;
	private JMenuItem jMenuSetupMetaDataLines= null;
	private JDialog ivjJDialogSeriesInfo = null;
	private JLabel ivjJLabelSeriesId = null;     	// label for TextField to get Series ID
	private JLabel jLabelSeriesExtId = null;	  		// label for Series Extended Id in dialog box
	private JLabel jLabelOptField = null;		  		// label for the word optional (Extended ID field of Series Dialog)
	private JLabel jLabelReqField = null;		  		// label for the word required (Series ID field of Series Dialog)
	private JLabel jLabelMeasuring = null;		  		// label for measuring
	private JButton ivjJButtonSeriesInfoCancel = null;
	private JButton ivjJButtonSeriesInfoOK = null;
	private JTextField ivjJTextSeriesId = null;  	// the field for the Series ID
	private JTextField jTextExtSeriesId = null;    // the field for the Series Extended Id
	private JToolBar jToolBarMeasure = null;			// toolbar on bottom of series window
	private JComboBox ivjJComboBoxPortName = null;
	private JComboBox ivjJComboBoxDataBits = null;
	private JComboBox ivjJComboBoxParityType = null;
	private JComboBox ivjJComboBoxStopBits = null;
	private JLabel ivjJLabelDataBits = null;  // The label for data bits selection
	private JLabel ivjJLabelBlank = null;  // The label for the invisible accurite auto increment checkbox
	private JLabel ivjJLabelMeasureSysPrecision = null;	// Measuring system precision
	private JLabel jLabelDigReadoutType = null;	// selected digital readout type
	private JTextField ivjJTextMeasureSysPrecision = null;	// Measuring system precision text

	private JButton ivjJButtonMeasSysInfoCancel = null;
	private JButton ivjJButtonMeasSysInfoOK = null;
	private JPanel ivjJPanelMeasuringSysInfo = null;
	private JPanel jPanelEwLwInfo= null;
	private JInternalFrame jIntFrameHelpUserGuide= null;
	
	private JButton jButtonEwLwOK= null;
	private JButton jButtonMetaDataInfoOK= null;
	private JButton jButtonMetaDataStatsOK= null;
	
	private JCheckBox jCheckBoxManualMeasure = null;
	private JCheckBoxMenuItem jCheckOptionNewEditMode = null;
	private JCheckBoxMenuItem jCheckOptionAutoSaveMode = null;
	private JCheckBoxMenuItem jCheckOptionInitValPrompt = null;
	private JComboBox jCboxMeasSysPrecision = null;
	/**
	 * Follows the manual-measure checkbox and is updated on every click of it.
	 */
	private boolean manualMeasure = false;
	private Vector measSysPrecisions = null;
	private JMenuItem ivjJMenuSetupMeasSys = null;
	private JDialog ivjJDialogMeasSysInfo = null;
	private MeasureAppCfg appCfg = null;
	private String cfgFname = "mj2xCfg.ser";
	private String version = "V4.2";
	private String versionDate = "February 16, 2010";
	private String copyrightDate = "2007-2010";
	// constants for this system java environment
	String javaVersion = null;
	String osName = null;
	String userHomeDir = null;
	String fileSeparator = null;
	
	// startup values for dialog boxes
	private static  boolean portNameSpecialFlag = true;
	private static int measureTableRows = 0;
	private JTable measureTable = null;

	private String currentSeriesId = null;
	/**
	 * Passed as the table ID when a series table is rebuilt.
	 */
	private int currentTableId = 3; // default table ID
	private boolean decadeAudio = true;  // set the default to decade audio enabled
	private boolean ewlw = false;		// set the initial state of early/late wood mode
	private String ewFileExt;				// file extension for earlywood files
	private String lwFileExt;				// file extension for latewood files
	private boolean extendedId = false;	// set the initial state of the Extended ID
	private boolean newEditMode = false; // initialize to edit mode

	// This is for checking if the autowrite mode is on.
	private boolean autoSaveMode = false; // start with no autosave for initial mode

	/**
	   Debug levels.
	 **/
	private static int NO_EXIT_DEBUG = 5;
	private static int MULT_FILES_DEBUG = 4;
	private static int SCROLL_DEBUG = 3;
	private static int NO_DEBUG = 0;
	/**
	 * 0 means no debug output. Above 0, exception details are also reported; above 1, settings and
	 * mode changes are traced to the console.
	 */
	private static int debug = 0;
	private static boolean init = false;
	// argument indices
	private static int ARG_DEBUG = 0;
	/**
	 * Positions of the debug and init values in the program arguments.
	 */
	private static int ARG_INIT = 1;

	private JPanel ivjJPanelMeasureButtons = null;
	private JScrollPane ivjJPanelMeasureTable = null;
	private JTable ivjJTableMeasurements = null;
	private JDesktopPane ivjJPanelMain = null;
	private JPanel ivjJPanelMeasure = null;
	private BorderLayout ivjJPanelMeasureBorderLayout = null;
	private JMenuBar ivjJInternalFrameMenuBar = null;
	private JMenu ivjJMenuDelete = null;
	private JMenu ivjJMenuShift = null;
	private JMenuItem ivjJMenuFileExit = null;
	private JMenuItem ivjJMenuDeleteFixFYOG = null;
	private JMenuItem ivjJMenuDeleteFixLYOG = null;
	private ListSelectionModel ivjselectionModel1 = null;
	private boolean ivjConnPtoP1Aligning = false;
	private SeriesTableView ivjSeriesTable = null;
	private JLabel ivjJLabelMeasureMode = null;
	private JComboBox ivjJComboBoxMeasureMode = null;
	
	/*
	 * Need an editFlag so that every time we edit measurement data,
	 *  we properly document it.
	 */
	protected boolean editFlag = false;
	protected boolean seriesExist = false;
	
	/*
	 * Menu items only accessed once embedded in methods
	 */
	private JMenu ivjJMenuSeries = null;
	private JMenuItem ivjJMenuSeriesEdit = null;
	private JMenuItem ivjJMenuSeriesNew = null;
	private JMenuItem ivjJMenuSeriesStats = null;
	private JMenuItem jMenuSeriesMetadataStats= null;	// metadata stats
	
	/*
	 * A very important File for whole application...selectedDir is directory location selected and
	 * selectedFile is the file name.
	 */
	protected File selectedDir = null;
	protected File selectedFile = null;
	
	/*
	 * Directory and file for the auto save
	 */
	protected File selectedDirAutoSave = null;
	protected File selectedFileAutoSave = null;
	/**
	 * Cleared each time autosave mode is switched on.
	 */
	private boolean selectedFileForAutoSave = false;
	
	private JMenuItem ivjJMenuFileClose = null;
	private JRadioButton ivjJRadioButtonAcurite = null;
	private JRadioButton ivjJRadioButtonBoeckler = null;
	private JRadioButton ivjJRadioButtonMetronics = null;
	private JPanel ivjJDialogSeriesInfoContent = null;
	private JMenuItem ivjJMenuSeriesShift = null;
	private JMenuItem ivjJMenuSetupSave = null;
	private JRadioButton ivjJRadioButtonMeasucron = null;
	private JMenuItem ivjJMenuSeriesDelete = null;
	private JMenuItem ivjJMenuFileSave = null;
	private JComboBox ivjJComboBoxPortSpeed = null;
	private JMenu ivjJMenuHelp = null;
	private JMenuItem ivjJMenuItemHelpAbout = null;
	private JMenuItem jMenuItemHelpUserGuide = null;
	private JDialog ivjJDialogAbout = null;
	private JPanel ivjJDialogContentPaneAbout = null;
	private FlowLayout ivjJDialogContentPaneAboutFlowLayout = null;
	private JTextPane ivjJTextPaneAbout = null;
	private JButton ivjJButtonAboutOK = null;
	private JRadioButton ivjJRadioButtonOtherMeasSys = null;
	private JTextField ivjJTextOtherMeasSys = null;
	private JCheckBoxMenuItem ivjJCheckOptionEarlyLate = null;
	private JCheckBoxMenuItem ivjJCheckOptionMetaDataHdrs= null;
	private JCheckBoxMenuItem ivjJCheckDecAudio = null;
	private JDialog jDialogEwLwInfo= null;
	private JDialog jDialogMetaDataInfo= null;
	private JDialog jDialogMetaDataStats= null;
	
	// help broker
	private HelpBroker helpBroker;
	
	private boolean initValPrompt= true;		// prompt for initial value (default is true)
	private static boolean isEval = false;
	
	/**
	 * Every test below runs for each event, because there is no else. A source must therefore
	 * match exactly one branch. Paired buttons (OK and Cancel) share one handler, which tells them
	 * apart itself. Any Throwable from a handler goes to handleException, and the repaint at the
	 * end is then skipped.
	 */
	public void actionPerformed(ActionEvent e) {
		try{
			if(e.getSource() == getJMenuFileOpen())
				apFileOpen(e);
			if(e.getSource() == getJButtonSeriesInfoOK())
				apSeriesInfoButton(e);
			if(e.getSource() == getJButtonSeriesInfoCancel())
				apSeriesInfoButton(e);
			if(e.getSource() == getJMenuSeriesStats())
				apSeriesStats(e);
			if(e.getSource() == getJMenuSeriesMetaDataStats())
				apSeriesMetaDataStats();
			if(e.getSource() == getJMenuSeriesNew()){
				getJDialogSeriesInfo().setLocationRelativeTo(getJPanelMain());
				getJDialogSeriesInfo().show();
			}
			// The OK and Cancel buttons share one handler, which acts on the action command.
			if(e.getSource() == getConnectionOKButton())
				apConnectionInfoButton(e);
			if(e.getSource() == getConnectionCancelButton())
				apConnectionInfoButton(e);
			if(e.getSource() == getJMenuSetupConnection()){
				getJDialogPortInfo().setLocationRelativeTo(getJPanelMain());
				getJDialogPortInfo().show();
			}
			if(e.getSource() == getJMenuSeriesEdit())
				apSeriesEdit(e);
			if(e.getSource() == getJButtonMeasSysInfoOK())
				apMeasSysInfo(e);
			if(e.getSource() == getJMenuSetupMeasSys()) {
				getJDialogMeasSysInfo().setLocationRelativeTo(getJPanelMain());
				getJDialogMeasSysInfo().show();
			}		
			if(e.getSource() == getJMenuSetupMetaDataLines())
				apSetupMetaDataLines();
			if(e.getSource() == getJMenuSetupEwLwFileExt()) {
				getJDialogEwLwInfo().setLocationRelativeTo(getJPanelMain());
				getJDialogEwLwInfo().show();
			}
			if(e.getSource() == getJButtonEwLwOK())
				getJDialogEwLwInfo().dispose();
			if(e.getSource() == getJButtonMeasSysInfoCancel())
				apMeasSysInfo(e);
			if(e.getSource() == getJMenuFileExit())
				apFileExit(e);
			if(e.getSource() == getJMenuFileSave())
				apFileSave();
			// Both delete items share apMeasureDelete, which tells them apart from the event.
			if(e.getSource() == getJMenuDeleteFixFYOG())
				apMeasureDelete(e);
			if(e.getSource() == getJMenuDeleteFixLYOG())
				apMeasureDelete(e);
			if(e.getSource() == getJCheckManualMeasure())
				apMeasureManual(e);
			if(e.getSource() == getJMenuFileClose())
				apFileClose(e);
			if(e.getSource() == getJMenuSeriesShift())
				apMeasureShift(e);
			if(e.getSource() == getJMenuSetupSave())
				apSetupSave(e);
			// Pressing Enter in the start-year field acts as a click on the series dialog's OK.
			// doClick(5) shows the button pressed for 5 ms.
			if(e.getSource() == getJTextStartYr())
				getJButtonSeriesInfoOK().doClick(5);
			// Enter in the extended-id field also submits the series dialog, the same way as the
			// start-year field.
			if(e.getSource() == getJTextSeriesExtId())
				getJButtonSeriesInfoOK().doClick(5);
			if(e.getSource() == getJMenuSeriesDelete())
				apSeriesDelete(e);
			if(e.getSource() == getJComboBoxMeasureMode())
				apMeasureMode(e);
			// Start and Done share apSeriesMeasureButton, which tells them apart from the event.
			if(e.getSource() == getJButtonDoneMeasure())
				apSeriesMeasureButton(e);
			if(e.getSource() == getJButtonStartMeasure())
				apSeriesMeasureButton(e);
			if(e.getSource() == getJMenuItemHelpAbout()) {
				getJDialogAbout().setLocationRelativeTo(getJPanelMain());
				getJDialogAbout().show();
			}
			if(e.getSource() == getJMenuItemHelpUserGuide())
				apHelpUserGuide();
			if(e.getSource() == getJButtonAboutOK())
				getJDialogAbout().dispose();
			if(e.getSource() == getJCheckInitValPrompt())
				apInitValPrompt(e);
			if(e.getSource() == getJCheckEwLw())
				apEwlw(e);
			if(e.getSource() == getJCheckDecAudio())
				apDecadeAudio(e);
			if(e.getSource() == getJCheckNewEditMode())
				apNewEditMode(e);
			if(e.getSource() == getJCheckAutoSaveMode())
				apAutoSaveMode(e);
			// Redraws the desktop after every event handled without an exception.
			getJPanelMain().repaint();
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 @param series the table view that has measurement data
	 @param id series id.
	 @return void
	 used to display the table of measurement data in an internal frame
	 */
	private void aDisplaySeries(SeriesTableView series, String id) {
			// Each call builds a new JTable on the series' own model and registers this class
			// again as a listener on that model.
			try {
				String frameTitle = "Series ID: " + id;
				getJInternalFrame().setTitle(frameTitle);
				// now that a series is loaded, turn on the start measurement button
				getJButtonStartMeasure().setEnabled(true);
				getJComboBoxMeasureMode().setEnabled(true);
				// disable end measurement since still in setup mode
				getJButtonDoneMeasure().setEnabled(false);
				// enable shift/delete
				getJMenuShift().setEnabled(true);
				getJMenuDelete().setEnabled(true);
				// Create JTable object for frame and put in scroll panel
				measureTable = new JTable(); 
				// Set modes for table cell selection 
				measureTable.setCellSelectionEnabled(true);
				// With cell, row and column selection all on, the selection is a block of cells.
				// The single-interval mode keeps that block contiguous.
				measureTable.setRowSelectionAllowed(true);
				measureTable.setColumnSelectionAllowed(true);
				// Set the default selection mode to a single interval
				measureTable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
				// Specify the editor for the master table. Need for other than strings in table		
				measureTable.setDefaultEditor(Number.class, 
				new DefaultCellEditor(new JTextField()));
				// The view shares the series' table model, so edits made in the grid change the
				// series data directly. They also reach tableChanged through the listener added
				// below.
				measureTable.setModel(series.getMeasureTable());
				// now add the table with measurements to the viewport for scrolling
				getJPanelMeasureTable().setViewportView(measureTable);
				// add table model listener so we can update
				series.getMeasureTable().addTableModelListener(this);
				// disable the File menu and the series New/Delete/Edit items
				getJMenuFile().setEnabled(false);
				// The File menu and series New/Delete/Edit stay disabled while a series is shown.
				// Nothing in this method turns them back on.
				getJMenuSeriesNew().setEnabled(false);
				getJMenuSeriesDelete().setEnabled(false);
				getJMenuSeriesEdit().setEnabled(false);
				getJInternalFrame().setVisible(true);
			} catch (Exception e){
				// The buttons enabled above stay enabled when this path is taken. The user always
				// gets the error dialog; handleException runs only when debug > 0.
				if (debug > 0) System.out.println("displaySeries: Exception on opening internal frame");
				JOptionPane.showMessageDialog(getJPanelMain(),
						"ERROR - Can not display series. \n" +
						"(aDisplaySeries) - caught exception", 
						"Display Series Message", JOptionPane.ERROR_MESSAGE);
				if (debug > 0) handleException(e);
		   	}
	}

	/**
	 Dispose of the About dialog.
	 return void
	 */
	public void apButtonAboutOK() {
		
		// Has the same effect as the About OK branch in actionPerformed.
		getJDialogAbout().dispose();
		
	}
	
	
	/**
	 Set the manual measurement flag according to checkbox selection
	 */
	public void apMeasureManual(ActionEvent e) {
		
		// check if selected indicating manual measurement
		manualMeasure  = ((JCheckBox) e.getSource()).isSelected();
		
	}		
	
	/**
	 Close the port of the measuring system.
	 **/
	public void apClosePorts(ActionEvent e){
		
		    // Needs a measure system with a port. A null anywhere in this chain throws
		    // NullPointerException to the caller.
		    getMeasureData().getMeasureSystem().getPort().close();
	}

	/**
	   Handle the button requests from the Connection (port) Info Dialog
	   by clicking on OK or X (cancel)
	   @param ActionEvent that is produced from the connection info button
	   return void
	**/
	
	public void apConnectionInfoButton(ActionEvent e) {
		
		JDialog dialog = null;
		
		dialog = getJDialogPortInfo();
		// Only the "OK" command stores the settings. Any other command, including Cancel, just
		// closes the dialog. Each value is the toString() of the combo's selection, kept in
		// appCfg, which must already be set. An empty selection throws here, so the dialog stays
		// open and the fields assigned before it keep their new values.
		if (e.getActionCommand().equals("OK")) {
			appCfg.portName = getJComboBoxPortName().getSelectedItem().toString();
			if (debug > 1) System.out.println("portName selected: " + appCfg.portName);
			appCfg.portSpeed = getJComboBoxPortSpeed().getSelectedItem().toString();
			if (debug > 1) System.out.println("got portSpeed: " + appCfg.portSpeed);
			appCfg.portDataBits = getJComboBoxDataBits().getSelectedItem().toString();
			if (debug > 1) System.out.println("data bits selected: " + appCfg.portDataBits);
			appCfg.portParity = getJComboBoxParityType().getSelectedItem().toString();
			if (debug > 1) System.out.println("parity type selected: " + appCfg.portParity);
			appCfg.portStopBits = getJComboBoxStopBits().getSelectedItem().toString();
			if (debug > 1) System.out.println("stop bits selected: " + appCfg.portStopBits);
			// dispose of the dialog box
			dialog.dispose();
		}else{
			if (debug > 1) System.out.println("User Cancelled");
			dialog.dispose();
		}
		
		getJPanelMain().repaint();
		
	}
	
	/**
	 Determine if decade audio is selected or not
	 */
	public void apDecadeAudio(ActionEvent e) {

		// check if selected 			
		decadeAudio  = ((JCheckBoxMenuItem) e.getSource()).isSelected();
		if (debug > 1) System.out.println("MeasureApp.apDecadeAudio: decadeAudio = " + decadeAudio);
		// refresh the current series table with the new decade audio setting
		try{
			// Any failure here, such as no series for currentSeriesId, is ignored. The flag still
			// changes when nothing is loaded.
			MeasureSeries series = (MeasureSeries)getMeasureData().getMeasureSeries().get(currentSeriesId);
			// Rebuilds the current table with the new decade audio setting. The returned view is
			// not used here.
			series.getSeriesTable(currentTableId, decadeAudio);
		} catch (Exception eSaveExit) {
			// ignored: no current series to refresh
		} 
	}

	/**
	 Determine if early wood and/or latewood is selected or not
	 */
	public void apEwlw(ActionEvent e) {

		// check if selected indicating early/late wood 			
		ewlw  = ((JCheckBoxMenuItem) e.getSource()).isSelected();
		if (debug > 1) System.out.println("MeasureApp.ewlw: ewlw = " + ewlw);
		if(ewlw){
			// The casts in the message below need getMeasureData() to return a MeasureDataEwLw
			// once ewlw is true. If it does not, the ClassCastException reaches handleException
			// through actionPerformed. By then the Ew/Lw extension menu and the new/edit check are
			// already changed, but no dialog is shown. Extension index 1 is earlywood and 2 is
			// latewood.
			getMeasureData(); 		// make sure measureData variable is initialized
			getJMenuSetupEwLwFileExt().setEnabled(true);
			// Early/late wood mode and new/edit mode exclude each other. Turning one on disables
			// the other's checkbox, and turning it off enables it again.
			getJCheckNewEditMode().setEnabled(false);	// don't allow this mode while in early/late wood mode
			JOptionPane.showMessageDialog(getJPanelMain(),
					"Earlywood files will be *." + ((MeasureDataEwLw) getMeasureData()).getFileExt(1) + "\n" +
					"Latewood files will be *." + ((MeasureDataEwLw) getMeasureData()).getFileExt(2) + "\n" +
					"Use 'Setup, Ew/Lw File Extensions' to change.", 
					"Ew/Lw File Extensions", JOptionPane.INFORMATION_MESSAGE);
		}else{
			getJMenuSetupEwLwFileExt().setEnabled(false);
			getJCheckNewEditMode().setEnabled(true);	// allow this mode since no longer in early/late wood mode
		}
	}

	/**
	 Determine if new/edit mode is selected or not
	 */
	public void apNewEditMode(ActionEvent e) {

		// check if selected indicating new/edit mode is selected or not 			
		newEditMode  = ((JCheckBoxMenuItem) e.getSource()).isSelected();
		if (debug > 1) System.out.println("MeasureApp.apNewEditMode: newEditMode = " + newEditMode);
		// The result is discarded; the call is made only so that measureData is set up.
		getMeasureData();
		// Same rule as in apEwlw: the early/late wood checkbox is usable only while new/edit mode
		// is off.
		getJCheckEwLw().setEnabled(!newEditMode);	// can't have ewlw and edit modes
		
	}

	/**
	 Determine if autoSaveMode is on or not.
	*/	
	public void apAutoSaveMode(ActionEvent e) {

		// check if selected indicating mode is selected or not 			
		autoSaveMode  = ((JCheckBoxMenuItem) e.getSource()).isSelected();
		if (debug > 1) System.out.println("MeasureApp.apAutoSaveMode: autoSaveMode = " + autoSaveMode);
		// Switching autosave on clears the file-chosen flag, so an autosave file has to be picked
		// again. Switching it off leaves the flag as it is.
		if(autoSaveMode)selectedFileForAutoSave = false;
		
	}

}
