/*
 * Runs a tree-ring measuring application as a JApplet hosted in a JFrame. main builds the frame,
 * creates the applet as a bean and runs the registration check; init builds the menus and desktop,
 * wires the controls to actionPerformed and loads the saved settings. actionPerformed matches each
 * event source against the cached getter results and hands it to an ap* handler, which reads
 * dialogs, updates appCfg or the mode flags, and calls the MeasureData model. getMeasureData is
 * the only access point to that model and swaps its class when the early/late wood or direct-edit
 * flags change, keeping only the metadata line count. A series shown in the internal frame is
 * measured with Start and Stop, and closing that frame validates the data, may auto-save, stops
 * measuring and closes the port, while editFlag drives the unsaved-data prompts.
 */
package com.valriria.tring.measureJ2X;
import com.valriria.tring.data.IMeasureSeries;
import com.valriria.tring.data.MeasureData;
import com.valriria.tring.data.MeasureDataEwLw;
import com.valriria.tring.data.MeasureDataGrp;
import com.valriria.tring.data.MeasureDataTotal;
import com.valriria.tring.data.MeasureFileDecadeFmt;
import com.valriria.tring.data.MeasureSeries;
import com.valriria.tring.data.dataReadException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import javax.comm.CommPortIdentifier;
import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;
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
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;
import javax.swing.text.Document;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * MeasureApp     Main frame and Main for TRING. 
 * This is the main window of the measuring application. It lazily builds its Swing components,
 * saves and loads the configuration, runs the start/stop measuring cycle, and performs the
 * registration check.
 * Each getX() creates its
 * component on the first call and returns the cached instance on every later call. Every getter
 * catches Throwable and passes it to handleException. The field is assigned before any step that
 * can fail, so a failed build leaves a half-built component cached, and later calls return it
 * without retrying.
 */
public class MeasureApp extends JApplet implements ListSelectionListener, TableModelListener, ActionListener, PropertyChangeListener {

	/**
	 * The one instance created by main through Beans.instantiate; ckRegistration uses it as the
	 * dialog parent and myWinAdapter reaches the data model through it.
	 */
	private static MeasureApp aMeasure = null;
	/**
	 * Top-level window built in main before the applet is instantiated; initConnections registers
	 * the window adapter on it and the modal dialogs use it as owner, so it must exist before init
	 * runs.
	 */
	private static JFrame frame = null;  
	/**
	 * Created in initConnections; apFileExit calls its windowClosing directly, so the Exit menu
	 * item and the window close button share one save prompt and port shutdown path.
	 */
	private myWinAdapter aWindowAdapter = null;	
	private JMenuItem ivjFileMenuOpen1 = null;
	private JMenuBar ivjMeasureJMenuBar = null;
	private JMenu jMenuOptions= null;
	private JMenu ivjSetupMenu = null;
	private JFileChooser ivjJFileChooser1 = null;
	/**
	 * Current data model, read only through getMeasureData, which creates it lazily and may
	 * replace it with another subclass when the mode flags change; resetMeasureData sets it to
	 * null so the next access rebuilds it.
	 */
	private MeasureData measureData = null;
	private JMenu ivjFileMenu = null;
	private JMenuItem ivjFilePrintMenuItem = null;
	private JInternalFrame ivjJInternalFrame = null;
	/**
	 * Built by getMeasureSysButtonGrp; each measuring-system radio button adds itself when its
	 * getter runs, and apMeasSysInfo reads the selected button's action command from this group.
	 */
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
	private JTextField jTextSeriesExtId = null;    // the field for the Series Extended Id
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
	 * Mirrors the manual-entry checkbox in the measuring frame's menu bar; it is read when Start
	 * and Stop are pressed and when the frame closes, and the closing handler resets it to false.
	 */
	private boolean manualMeasure = false;
	/**
	 * The two precision strings that back the precision combo box; getJComboBoxMeasSysPrecision
	 * also searches it to preselect the stored precision.
	 */
	private Vector measSysPrecisions = null;
	private JMenuItem ivjJMenuSetupMeasSys = null;
	private JDialog ivjJDialogMeasSysInfo = null;
	/**
	 * Persisted port and measuring-system settings; loaded by getConfig, written by apSetupSave,
	 * and null until getConfig has run, so every combo box that reads it must be built after that
	 * call.
	 */
	private MeasureAppCfg appCfg = null;
	/**
	 * A relative name, so the settings file is read and written in the process's working
	 * directory.
	 */
	private String cfgFname = "mj2xCfg.ser";
	private String version = "V4.2";								// MeasureJ2X version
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

	/**
	 * Key of the series shown in the measuring frame, used to look it up in the Hashtable returned
	 * by getMeasureSeries; it stays null until a series is created or opened, and a Hashtable
	 * lookup with a null key throws.
	 */
	private String currentSeriesId = null;
	/**
	 * Set to 3 when a new series is created and to 11 when Series Edit opens an existing one;
	 * passed with decadeAudio to getSeriesTable.
	 */
	private int currentTableId = 3; // default table ID
	/**
	 * Kept in step with the Decade Audio menu checkbox, which is created selected so the two agree
	 * at startup.
	 */
	private boolean decadeAudio = true;  // set the default to decade audio enabled
	/**
	 * When true, getMeasureData uses the early/late wood model; apEwlw and apNewEditMode disable
	 * each other's checkbox so this flag and newEditMode are not set together through the menu.
	 */
	private boolean ewlw = false;		// set the initial state of early/late wood mode
	private String ewFileExt;				// file extension for earlywood files
	private String lwFileExt;				// file extension for latewood files
	private boolean extendedId = false;	// set the initial state of the Extended ID
	/**
	 * When true and ewlw is false, getMeasureData uses MeasureDataTotal; with either flag set,
	 * closing the measuring frame first validates the grouped data.
	 */
	private boolean newEditMode = false; // initialize to edit mode

	/**
	 * When true, closing the measuring frame calls autoFileSave, unless isEval is set.
	 */
	private boolean autoSaveMode = false; // start with no autosave for initial mode

	/**
	   Debug levels.
	 **/
	private static int NO_EXIT_DEBUG = 5;					// if this value is exceeded on debug, don't exit program
	private static int MULT_FILES_DEBUG = 4;  // if debug level less, allow
	                                          // only one file read or created
	private static int SCROLL_DEBUG = 3;					// if debug = 3 then only debug for scroll functions
	private static int NO_DEBUG = 0;
	/**
	 * Set from the first command-line argument. Above 1 prints trace lines, above 3 also prints
	 * stack traces in handleException, exactly 3 prints the scroll traces in tableChanged, 4 or
	 * more keeps Open enabled after a read, and 5 or more keeps window closing from ending the
	 * process.
	 */
	private static int debug = 0;
	private static boolean init = false;						// reset program to initial defaults after release
	// argument indices
	private static int ARG_DEBUG = 0;
	/**
	 * Index of the optional second argument, parsed as a boolean into init and passed to the
	 * registration check.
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
	/**
	 * Last file chosen for open or save; when set, the shared chooser is rescanned and scrolled to
	 * it before it is shown again so a file just written is listed.
	 */
	protected File selectedFile = null;
	
	/*
	 * Directory and file for the auto save
	 */
	protected File selectedDirAutoSave = null;
	/**
	 * File chosen for auto-save; it is kept after a save so later frame closes can write to the
	 * same file.
	 */
	protected File selectedFileAutoSave = null;
	/**
	 * True once autoFileSave has written selectedFileAutoSave; while true, later auto-saves skip
	 * the chooser and overwrite that file. Turning auto-save on and File Close reset it.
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
	/**
	 * When true, File Save stays disabled through setMenuCheck, auto-save and the exit save prompt
	 * are skipped, and ckRegistration shows a notice instead of running the registration check.
	 */
	private static boolean isEval = false;
	
	/**
	 * Every action listener added in initConnections is this object, except the one on the User
	 * Guide item. Each source is compared with the cached component, so a getter must keep
	 * returning the instance the listener was added to; the tests are independent ifs, the desktop
	 * is repainted after any handler, and a Throwable from a handler goes to handleException.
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
			// Series New only shows the modal dialog; the series itself is created when the
			// dialog's OK button reaches apSeriesInfoButton.
			if(e.getSource() == getJMenuSeriesNew()){
				getJDialogSeriesInfo().setLocationRelativeTo(getJPanelMain());
				getJDialogSeriesInfo().show();
			}
			if(e.getSource() == getConnectionOKButton())
				apConnectionInfoButton(e);
			if(e.getSource() == getConnectionCancelButton())
				apConnectionInfoButton(e);
			// The connection dialog only shows the current values; they reach appCfg when OK is
			// pressed, through apConnectionInfoButton.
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
			// The extension panel is rebound to the current model before each display, because
			// getMeasureData may have replaced the object the panel was built with.
			if(e.getSource() == getJMenuSetupEwLwFileExt()) {
				((JPanelFileExtInfo) getJPanelEwLwInfo()).setModel((IFileExt) getMeasureData());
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
			// Pressing Enter in the start-year or extended-id field clicks OK, so the new-series
			// dialog can be submitted from the keyboard; doClick(5) holds the button pressed for 5
			// ms.
			if(e.getSource() == getJTextStartYr())
				getJButtonSeriesInfoOK().doClick(5);
			if(e.getSource() == getJTextSeriesExtId())
				getJButtonSeriesInfoOK().doClick(5);
			if(e.getSource() == getJMenuSeriesDelete())
				apSeriesDelete(e);
			if(e.getSource() == getJComboBoxMeasureMode())
				apMeasureMode(e);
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
			// Puts the measuring frame into setup state for the given series: Start and the mode
			// combo on, Stop off, Delete and Shift on. The File menu and Series New, Delete and
			// Edit stay disabled until the frame's closing handler turns them back on.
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
				measureTable.setRowSelectionAllowed(true);
				measureTable.setColumnSelectionAllowed(true);
				// Set the default selection mode to a single interval
				measureTable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
				// Specify the editor for the master table. Need for other than strings in table		
				measureTable.setDefaultEditor(Number.class, 
				new DefaultCellEditor(new JTextField()));
				measureTable.setModel(series.getMeasureTable());
				// now add the table with measurements to the viewport for scrolling
				getJPanelMeasureTable().setViewportView(measureTable);
				// add table model listener so we can update
				series.getMeasureTable().addTableModelListener(this);
				// disable the File menu and the series New/Delete/Edit items
				getJMenuFile().setEnabled(false);
				getJMenuSeriesNew().setEnabled(false);
				getJMenuSeriesDelete().setEnabled(false);
				getJMenuSeriesEdit().setEnabled(false);
				getJInternalFrame().setVisible(true);
			} catch (Exception e){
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
		
		    // The port is reached through the measuring system of whatever model getMeasureData
		    // returns, which may first build a new model.
		    getMeasureData().getMeasureSystem().getPort().close();
	}

	/**
	   Handle the button requests from the Connection (port) Info Dialog
	   by clicking on OK or X (cancel)
	   @param ActionEvent that is produced from the connection info button
	   return void
	**/
	
	public void apConnectionInfoButton(ActionEvent e) {
		
		// The OK button has no explicit action command, so it reports its text, "OK"; any other
		// command, including Cancel, only disposes the dialog. Values are stored as the combo
		// strings and are used at the next Start; they reach the settings file only through Setup
		// Save.
		JDialog dialog = getJDialogPortInfo();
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
		// The current series is asked for its table again with the new flag and the current table
		// id.
		if (debug > 1) System.out.println("MeasureApp.apDecadeAudio: decadeAudio = " + decadeAudio);
		// refresh the current series table with the new decade audio setting
		try{
			// With no current series, currentSeriesId is null and Hashtable.get throws; the empty
			// catch turns that case into a no-op.
			MeasureSeries series = (MeasureSeries)getMeasureData().getMeasureSeries().get(currentSeriesId);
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
		// getMeasureData is called before the message so the model is already the early/late wood
		// class when its extensions 1 and 2 are read; direct-edit mode is locked while this mode
		// is on.
		if(ewlw){
			getMeasureData(); 		// make sure measureData variable is initialized
			getJMenuSetupEwLwFileExt().setEnabled(true);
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
		// getMeasureData is called for its side effect of switching to or from the direct-edit
		// model now rather than at the next use.
		getMeasureData();
		getJCheckEwLw().setEnabled(!newEditMode);	// can't have ewlw and edit modes
		
	}

	/**
	 Determine if autoSaveMode is on or not.
	*/	
	public void apAutoSaveMode(ActionEvent e) {

		// check if selected indicating mode is selected or not 			
		autoSaveMode  = ((JCheckBoxMenuItem) e.getSource()).isSelected();
		if (debug > 1) System.out.println("MeasureApp.apAutoSaveMode: autoSaveMode = " + autoSaveMode);
		// Turning auto-save on forgets any previously used auto-save file, so the next frame close
		// asks for a file again.
		if(autoSaveMode)selectedFileForAutoSave = false;
		
	}

	public void apInitValPrompt(ActionEvent actionEvent) {
		// The flag is passed to getMeasurements at the next Start.
		initValPrompt = ((JCheckBoxMenuItem) actionEvent.getSource()).isSelected();
		if (debug > 1) {
			System.out.println("MeasureApp.apInitValPrompt: " +
					"initValPrompt = " + initValPrompt);
		}
	}
	public void apFileClose(ActionEvent actionEvent) {
		// Returns the menus to the no-data state: Open on, Save off through setMenuCheck, Close
		// and Series Edit off, then resetMeasureData builds an empty model; selectedFile and
		// selectedDir are left as they were.
		int result;
		// The confirmation is shown only when there are unsaved edits. Answering No or closing it
		// leaves the file open and all state unchanged.
		if (editFlag) {
			result = JOptionPane.showConfirmDialog(getJPanelMain(),
					"Warning.  Changes made to data that haven't been saved " +
					"will be lost.\nContinue?",
					"Confirm File Close",
					javax.swing.JOptionPane.YES_NO_OPTION);
			if (result != JOptionPane.YES_OPTION) return;
		}
		getJMenuFileOpen().setEnabled(true);
		setMenuCheck(isEval, getJMenuFileSave(), false);
		getJMenuFileClose().setEnabled(false);
		getJMenuSeriesEdit().setEnabled(false);
		
		selectedFileForAutoSave = false;
		editFlag = false;
		
		// Re-enables the mode checkboxes that opening or creating data locked, keeping the two
		// modes apart: with one of them on, only its own checkbox is enabled, and with neither on
		// both are enabled.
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
		// Builds a WINDOW_CLOSING event for the frame and passes it straight to the adapter, so
		// Exit follows the same save prompt, port shutdown and exit as closing the window.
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
			
				// Only an approved choice reads a file; Cancel leaves the menus and the model
				// unchanged.
				result = getJFileChooser().showOpenDialog(getJPanelMain());
				
				if (result == JFileChooser.APPROVE_OPTION) {
					getJPanelMain().repaint();
					selectedDir = getJFileChooser().getCurrentDirectory();
					selectedFile = getJFileChooser().getSelectedFile();
						// onOpenMeasureFile receives both the chooser directory and the selected
						// file; a Throwable from it jumps to the error dialog below, skipping the
						// menu changes that follow.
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
					// Below debug level 4, Open is disabled after a read so only one file is
					// loaded into the model at a time; File Close enables it again.
					if (debug < MULT_FILES_DEBUG) {
						getJMenuFileOpen().setEnabled(false);
					}
					getJMenuSeriesEdit().setEnabled(true);
					getJMenuFileClose().setEnabled(true);
					setMenuCheck(isEval, getJMenuFileSave(), true);
					// The mode checkboxes are locked while data is loaded; while they are locked,
					// getMeasureData cannot be driven to replace the model holding the loaded
					// series.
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
			// Series, Edit and File, Close are enabled so the data as read can be viewed and
			// cleared, as the message says.
			getJMenuSeriesEdit().setEnabled(true);
			getJMenuFileClose().setEnabled(true);
			if (debug > 0) handleException(ivjExc);
		}
	}
	private void apFileSave() {

		try {
			// The shared chooser is rescanned and scrolled to the last file so a file written
			// since the previous dialog is visible.
			if (selectedFile != null) {
				getJFileChooser().rescanCurrentDirectory();
				getJFileChooser().ensureFileIsVisible(selectedFile);
			}
			int apFileSaveResult = getJFileChooser().showSaveDialog(getJPanelMain());
			
			if (apFileSaveResult == JFileChooser.APPROVE_OPTION) {
				selectedFile = getJFileChooser().getSelectedFile();
				boolean doSave = true;
				boolean appendMode = false;
				
				// A new file is written directly; only an existing file triggers the append,
				// overwrite or cancel question, with Cancel preselected.
				if (selectedFile.exists()) {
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
					
					// showOptionDialog returns the index of the chosen button, so index 0 (Append)
					// equals YES_OPTION and index 1 (Overwrite) equals NO_OPTION; Cancel (index 2)
					// and closing the dialog (CLOSED_OPTION) both reach the last branch.
					if (result == JOptionPane.YES_OPTION) {  //"Append"
						appendMode = true;
						doSave = true;
					} else if (result == JOptionPane.NO_OPTION) { // "Overwrite"
						appendMode = false;
						doSave = true;
					} else { // "Cancel" or the dialog closed
						doSave = false;
					}
				}

				if (doSave) {
					// The chooser's current directory and the chosen file are passed with the
					// append flag; the return value is the number of series written, which the
					// message reports.
					int nSeriesWritten =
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
					// using the current data's extensions.
					if ( ewlw ) {
						saveMsg = 
							"(" + nSeriesWritten +
							") series sets (total, ew, lw) successfully saved to: \n" + 
							selectedFile + ", ." + ((MeasureDataEwLw) getMeasureData()).getFileExt(1)
							+ ", ." + ((MeasureDataEwLw) getMeasureData()).getFileExt(2);
					}
					JOptionPane.showMessageDialog(
						getJPanelMain(),
						saveMsg,
						"File Save Message",
						JOptionPane.INFORMATION_MESSAGE);
					// Only a completed save clears editFlag, so cancelling at any step keeps the
					// unsaved-data prompts at File Close and exit.
					editFlag = false;
				}

			}

		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}	
	
	/**
	 * Called only from the measuring frame's closing handler when auto-save is on and isEval is
	 * false; it always overwrites, never appends.
	 */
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
				// After a successful auto-save the chooser is skipped, so apFileSaveResult keeps
				// its APPROVE_OPTION start value and the remembered file is used again.
				if (! selectedFileForAutoSave || selectedFileAutoSave == null) {
					apFileSaveResult = getJFileChooser().showSaveDialog(getJPanelMain());
					if (apFileSaveResult == JFileChooser.APPROVE_OPTION) {
						selectedFileAutoSave = getJFileChooser().getSelectedFile();
						userSelect = true;
					}
				}
				
				if (apFileSaveResult == JFileChooser.APPROVE_OPTION) {
				doSave = true;
				
					// The overwrite prompt appears only for a file the user has just picked; a
					// remembered auto-save file is overwritten without asking.
					if ( userSelect && selectedFileAutoSave.exists() ) {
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
						
						if (confirmResult == JOptionPane.CANCEL_OPTION || confirmResult == JOptionPane.CLOSED_OPTION) { // Cancel
							doSave = false;
						}
					} else {  // no overwrite check needed, proceed
						confirmResult = JOptionPane.YES_OPTION;
					}
				} else { // file dialog cancelled: no save
					doSave = false;
					confirmResult = JOptionPane.CANCEL_OPTION;
				}
			} // end while
			
			// A completed auto-save marks the file as chosen, so later frame closes reuse it, and
			// clears editFlag.
			if (doSave) {
				int nSeriesWritten =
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
				selectedFileForAutoSave = true;
				editFlag = false;
			}
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	public void apMeasSysInfo(ActionEvent actionEvent) {
		JDialog jDialog = getJDialogMeasSysInfo();
		// The OK button reports its text, "OK", as its action command; Cancel and any other
		// command only dispose the dialog.
		if ( actionEvent.getActionCommand().equals("OK") ) {
			try {
				// The selected radio button's action command names the system; for Other, the text
				// typed in the free field is stored instead. With no button selected getSelection
				// returns null, and the catch prints a line and leaves measSysType unchanged.
				String measSysType = 
					getMeasureSysButtonGrp().getSelection().getActionCommand();
				if (measSysType.equals("OtherMeasSys")) {
					measSysType = getJTextOtherMeasSys().getText();
				}
				appCfg.measSysType = measSysType; 
				if (debug > 1) System.out.println(
					"Measuring system selected: " + appCfg.measSysType);
			} catch(Throwable ivjExc) {
				System.out.println("apMeasSysInfo: caught exception");
			}
			
			// Precision is stored as the selected combo string, one of the two values in
			// measSysPrecisions.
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
		// getSelectedColumn and getSelectedRow return the lowest selected index. Example: columns
		// 2 to 4 and rows 5 to 6 selected give startCol 2 and colCnt 3; column 4 is selected, so
		// endCol is 4, and likewise endRow is 6.
		int startCol = measureTable.getSelectedColumn();
		int startRow = measureTable.getSelectedRow();
		int colCnt = measureTable.getSelectedColumnCount();
		int rowCnt = measureTable.getSelectedRowCount();
		int endCol;
		if (measureTable.isColumnSelected(startCol + colCnt - 1)) {
			endCol = startCol + colCnt - 1;
		} else {
			endCol = startCol;
			startCol = endCol - colCnt + 1;
		}
		int endRow;
		if (measureTable.isRowSelected(startRow + rowCnt - 1)) {
			endRow = startRow + rowCnt - 1;
		} else {
			endRow = startRow;
			startRow = endRow - rowCnt + 1;
		}
		
		MeasureSeries aSeries = (MeasureSeries) getMeasureData().getMeasureSeries().get(currentSeriesId);
		// The action command of the menu item that fired, DeleteFixFYOG or DeleteFixLYOG, is
		// passed through to the series with the rectangle.
		aSeries.deleteSeriesMeasurements(actionEvent.getActionCommand(), startRow, startCol, endRow, endCol);
		// Clearing the selection leaves no stale highlight, and a later Start in insert mode needs
		// a fresh selection.
		measureTable.clearSelection();		
	}
	public void apMeasureMode(ActionEvent actionEvent) {
		// The mode string is stored on the current series; strings starting with "Ins" are read by
		// aSetupMeasureMode and "App-FixFYOG" by tableChanged.
		String measureMode = (String) ((JComboBox) actionEvent.getSource()).getSelectedItem();
		if (debug > 1) System.out.println("Measure mode set to: " + measureMode); 
		MeasureSeries aSeries = (MeasureSeries) getMeasureData().getMeasureSeries().get(currentSeriesId);
		aSeries.setMeasureMode(measureMode);
	}
	public void apMeasureShift(ActionEvent actionEvent) {
		String shiftYrs = JOptionPane.showInputDialog(
			getJPanelMain(),
			"Number of years to shift: \n" +
						 "(Negative number shifts series backwards in time.) ", 
			"Shift Series Input",
			JOptionPane.QUESTION_MESSAGE);
		// A null answer means the prompt was cancelled; text that is not an integer shows an error
		// and leaves the series unchanged. Example: entering -3 calls shiftSeriesMeasurements(-3).
		if (shiftYrs != null) {
			MeasureSeries aSeries = (MeasureSeries) getMeasureData().getMeasureSeries().get(currentSeriesId);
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
		Vector seriesOrder = getMeasureData().getSeriesOrder();
		// copyInto needs an array at least as long as the Vector, and this size is at least 20.
		// Example: with 3 series the list holds 3 ids followed by 17 null slots; with 25 series it
		// holds exactly 25.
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
		// Only a chosen id deletes a series, and deleting marks the data as unsaved.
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
			// Same sizing as in apSeriesDelete; the first slot is the preselected choice and is
			// null when no series exists.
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
			// Opening a series for display already counts as an edit, so editFlag is set before
			// any value changes.
			if(seriesId != null) {
				editFlag = true;
				currentSeriesId = String.valueOf(seriesId);
				aSeries = (MeasureSeries) series.get(seriesId);
				// The series takes the mode currently shown in the toolbar combo, so its insert or
				// append state matches what the user sees.
				aSeries.setMeasureMode((String)getJComboBoxMeasureMode().getSelectedItem());  // default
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
		// Reads the new-series dialog by walking its content pane and matching component names,
		// which are the names set in the field getters; renaming a field there breaks this lookup.
		String seriesId = null;
		String seriesExtId = null;
		String strYr = "";
		// startYr stays -1 unless a start year is parsed, which the later negative check rejects.
		int startYr = -1;
		
		JDialog jDialog = getJDialogSeriesInfo();
		// The OK button has no explicit action command and reports its text, "OK"; Cancel reports
		// "CANCEL" and falls through to the dispose at the end.
		if ( actionEvent.getActionCommand().equals("OK") ) {
			
			Component[] jComponents = jDialog.getContentPane().getComponents();
			for (int i = 0; i < jComponents.length; i++) {
				// Every component added by getJDialogSeriesInfoContent is given a name, so
				// getName() returns a value to compare here.
				if (jComponents[i].getName().equals("JTextSeriesId")) {
					seriesId = ((JTextField) jComponents[i]).getText();
					if (debug > 1) System.out.println("got seriesId: " + seriesId);
				} else if (jComponents[i].getName().equals("JTextStartYr")) {
					try {
						strYr =((JTextField) jComponents[i]).getText();
						// A start year that is not a number shows an error, disposes the dialog
						// and returns at once, so no later field is checked.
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
						return;
					}
				} else if (jComponents[i].getName().equals("JTextSeriesExtId")) {
					seriesExtId = ((JTextField) jComponents[i]).getText();
				}
			}
			jDialog.dispose();
			getJPanelMain().repaint();
			// Checks run in order and stop at the first failure: blank id, id longer than the
			// decade-format id field, negative start year, extended id longer than its field.
			// Example: a start year of "-10" parses to -10 and fails the third check.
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
				// A duplicate id needs confirmation; answering anything but Yes disposes the
				// dialog and returns, while Yes lets onNewSeries replace the existing series.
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
					// The new series gets the stored precision from appCfg and the mode shown in
					// the toolbar combo.
					IMeasureSeries aSeries = getMeasureData().onNewSeries(
						seriesId,
						seriesExtId,
						startYr,
						appCfg.measSysPrecision,
						(String)getJComboBoxMeasureMode().getSelectedItem());
					// The extended id is set on the series whenever it is non-null, including an
					// empty string.
					if (seriesExtId != null) {
						aSeries.setSeriesExtId(seriesExtId);
					}
					currentSeriesId = aSeries.getSeriesId();
					getJMenuSeriesEdit().setEnabled(true);
					getJMenuFileClose().setEnabled(true);
					// File Save is enabled through setMenuCheck, so it stays disabled when isEval
					// is set.
					setMenuCheck(isEval, getJMenuFileSave(), true);
					
					// Early/late wood mode is locked once a series exists, since switching it
					// would make getMeasureData replace the model holding that series.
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
					// Open stays disabled while series are created by hand, until File Close
					// enables it again.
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

    /**
     * The Start button (command "Measure") opens the configured port through initMeasurements and
     * begins reading values; the Stop button (command "Done") suspends measuring and restores the
     * toolbar and menus to setup state.
     */
    public void apSeriesMeasureButton(ActionEvent event) {
        String msg = null;
        boolean result;

	if (event.getActionCommand().equals("Measure")) { 
	    if (debug > 1) System.out.println("Measure  pressed");

		// In insert mode this also fixes the insertion cell from the table selection; a false
		// result aborts before the port is touched.
		if (!aSetupMeasureMode()) return;
		String tmpPortName = null;
		// When the port list fell back to fixed names on a Mac, " Port" is appended to the stored
		// name. Example: "Modem" is passed to initMeasurements as "Modem Port".
		if (osName.startsWith("Mac") && portNameSpecialFlag == false ) {
	   		tmpPortName = appCfg.portName.concat(" Port");
		} else {
	    		tmpPortName = appCfg.portName;
		}


		result = getMeasureData().initMeasurements(
								appCfg.measSysType, 
								tmpPortName, 
								appCfg.portSpeed, 
								appCfg.portDataBits, 
							   appCfg.portStopBits, appCfg.portParity, 
							   appCfg.measSysPrecision);
		// If the port did not open and manual entry is off, nothing else happens here: no message
		// is shown and the buttons stay in setup state.
		if (result || manualMeasure) {
	   	 if (result) {
		      if (!manualMeasure ) {
	    		msg = "Ready to Measure. \n" +
				  "Send intial value followed by ring width values now.";
		      } else {
	    		msg = "Ready for Measurements. \n" +
				  "Enter ring width values now.";
		      }
	   	 } else {  // no port opening warning
		   if (manualMeasure)
	    		msg = "WARNING - no ports opened. \n"+ 
			      "Ready for manual measurements only.\n"+
	    			"Enter ring width values now.";
		 }

		JOptionPane.showMessageDialog(getJPanelMeasure(),
			msg, "Measuring Message", JOptionPane.INFORMATION_MESSAGE);
	
			this.getJButtonStartMeasure().setEnabled(false);
			this.getJComboBoxMeasureMode().setEnabled(false);
			this.getJButtonDoneMeasure().setEnabled(true);
			this.getJMenuDelete().setEnabled(false);
			this.getJMenuShift().setEnabled(false);
			// The Setup menu stays disabled after Stop and is enabled again only by the measuring
			// frame's closing handler, so settings cannot change while the frame is open.
			this.getJMenuSetup().setEnabled(false);
		        result = getMeasureData().getMeasurements(currentSeriesId, 
									initValPrompt, manualMeasure);
	     }
	} else if (event.getActionCommand().equals("Done")) { 

	    if (debug > 1) System.out.println("Measure Done pressed");
	    // suspendMeasuring receives the manual flag as it is at the moment Stop is pressed.
	    getMeasureData().suspendMeasuring(manualMeasure);
	    getJButtonStartMeasure().setEnabled(true);
	    getJComboBoxMeasureMode().setEnabled(true);
	    getJMenuDelete().setEnabled(true);
	    getJMenuShift().setEnabled(true);
	    getJButtonDoneMeasure().setEnabled(false);

	    // Clearing the selection means the next Start in insert mode requires the user to pick the
	    // insertion cell again.
	    measureTable.getSelectionModel().clearSelection();
	} 
        getJPanelMain().repaint(); 
    }

    public void apSeriesStats(ActionEvent event) {
      TableModel seriesInfoModel=null;

	String msg = null;
	try {
		// The statistics model is built by the data model and shown through the shared table
		// inside a scroll pane in a message dialog.
		seriesInfoModel = getMeasureData().getStatisticsTable();
    	} catch ( java.lang.Throwable ivjExc ) {
	   System.err.println("apStatisticsStats: cannot get summary table (AWTException thrown)");
	   handleException(ivjExc);
	}
	getSeriesInfoTable().setModel(seriesInfoModel);
	
	// The title depends on whether the event's source is the File Open menu item.
	if (event.getSource() == getJMenuFileOpen() ) {
        	msg = "Input File Series Statistics (use Series->Edit to edit)";
	} else {
        	msg = "Series Statistics";
	}
        JOptionPane.showMessageDialog(getJPanelMain(), getSeriesInfoScrollPane(),
                msg, JOptionPane.PLAIN_MESSAGE);

	getJPanelMain().repaint();

    }

    public void apSetupSave(ActionEvent event) {
	String msg;

	try {
           // Serializes the whole appCfg object to cfgFname, the file getConfig reads at startup;
           // any failure shows one generic error dialog.
           FileOutputStream fs = new FileOutputStream(cfgFname);
           ObjectOutputStream os = new ObjectOutputStream(fs);
	      os.writeObject(appCfg);
              os.close();
           fs.close();
	  msg = "Configuration successfully saved. ";
	  JOptionPane.showMessageDialog(
			getJPanelMain(), msg, "Save Configuration Message", 
			JOptionPane.INFORMATION_MESSAGE);
	} catch (Exception e) {
	  if (debug > 1) System.out.println("apSetupSave: caught exception");
	  msg = "ERROR - occurred while saving configuration settings. ";
	  JOptionPane.showMessageDialog(
			getJPanelMain(), msg, "Save Configuration Error", 
			JOptionPane.ERROR_MESSAGE);
	}

    }

    public boolean aSetupMeasureMode() {
	// Prepares the current series before measuring starts. For modes starting with "Ins" exactly
	// one cell must be selected: more than one row or column, or none, shows an error and returns
	// false. The selected cell's row and column become the insertion start, which setInsertStart
	// may still refuse; append modes clear any selection and return true.
	IMeasureSeries aSeries = (IMeasureSeries) 
				getMeasureData().getMeasureSeries().get(currentSeriesId);
	
	if (aSeries.getMeasureMode().startsWith("Ins")) {
	    int nCol = measureTable.getSelectedColumnCount();
	    int nRow = measureTable.getSelectedRowCount();
	    if ( nCol > 1 || nRow > 1) {
		JOptionPane.showMessageDialog(
		    getJPanelMain(), 
		    "Error:  Invalid selection for Insert Mode.\n" +
		    "Please select a single measurement where insertion should begin.",
		    "Insert Mode Message", 
		    JOptionPane.ERROR_MESSAGE);
		return false;
	    }
	    if (nCol < 1 || nRow < 1) {
		JOptionPane.showMessageDialog(
		    getJPanelMain(), 
		    "Error: No selection for Insert Mode.\n" +
		    "Please select a location where insertion should begin or change measure mode to 'Append'.",
		    "Insert Mode Message", 
		    JOptionPane.ERROR_MESSAGE);
		return false;
	    }
	    int startCol = measureTable.getSelectedColumn();
	    int startRow = measureTable.getSelectedRow();
	    boolean result = aSeries.setInsertStart(startRow, startCol);
	    if (result == false){
		return false;
	    }
	} else {
	    measureTable.getSelectionModel().clearSelection();
	}

	return true;
    }

    public void asTableMeasurements(ListSelectionEvent event) {
	// Enables the Delete menu when a finished, non-empty selection is made while measuring is not
	// running, which is detected by the Stop button being disabled.
	ListSelectionModel lsm = (ListSelectionModel)event.getSource();

        if (!event.getValueIsAdjusting() &&
            !lsm.isSelectionEmpty() &&
            !getJButtonDoneMeasure().isEnabled()) {
            getJMenuDelete().setEnabled(true);
	}
    }

  private static void ckRegistration(boolean init) {
	// Runs from main after the frame is visible. With isEval it only shows a notice; otherwise the
	// registration object is given the frame as parent and checked with the init flag, a failed
	// check ends the process with status -1, and a passed one revalidates and repaints the frame.
	Registration ivjreg = null;
	boolean create = false;
	boolean regResult;

	ivjreg = new Registration();

	// create is a local that stays false, so this branch is taken only when isEval is true.
	if (create || isEval) {
	    if (isEval) {
		JOptionPane.showMessageDialog(aMeasure, 
	"This is an evaluation copy of MeasureJ2X.\n" +
	"You will not be able to save measurements.\n\n" +
	"For more information or to order a fully functional version \n" +
	"contact Example Software Services at: \n\n" +
	"Email: product@software.example\n" +
	"Web: http://www.software.example/product", 
				"MeasureJ2X Evaluation Version",
				JOptionPane.INFORMATION_MESSAGE);
	    }
	} else {
  	    ivjreg.setParent(frame);
            regResult= ivjreg.check(init);
  
	    if (!regResult) {
		JOptionPane.showMessageDialog(
		    aMeasure, 
		    "ERROR-Registration check failed.\n" +
		    "Sorry. MeasureJ2X cannot run without valid registration information.",
		    "Registration Failure", 
		    JOptionPane.ERROR_MESSAGE);
		System.exit(-1);
	    } 
	    frame.invalidate();
	    frame.validate();
	    frame.repaint();
	}
  }
	private void doExit() {
	  // release port  
          getMeasureData().getMeasureSystem().
				getPort().close(); 
	  System.exit(0);
	}
	/**
	 * Returns information about this applet.
	 * @return A string of information about this applet
	 */
	public String getAppletInfo() {
		return "com.valriria.tring.MeasureJ2X";
	}

    /**
     * Loads appCfg and then selects the matching measuring-system radio button, which builds all
     * five buttons and their group as a side effect.
     */
    private void getConfig() {

      try {
        FileInputStream fs = new FileInputStream(cfgFname);
        ObjectInputStream is = new ObjectInputStream(fs);
           appCfg = (MeasureAppCfg) is.readObject();
           is.close();
        fs.close();
	    
	if (debug > 1) System.out.println("Loading saved configuration");

      } catch (FileNotFoundException e) {
	appCfg = new MeasureAppCfg();
      } catch (Exception e) {
        JOptionPane.showMessageDialog(getJPanelMain(), 
	"WARNING.  An error occurred while reading saved settings. \n" +
	"This is not an error if you have recently upgraded MeasureJ2X. \n" +
	"Use Setup, Save to re-save your settings.", 
	"Saved Configuration Error", JOptionPane.ERROR_MESSAGE);
	appCfg = new MeasureAppCfg();
       }

	// the following statements initialize the attributes
	// of the data in the saved configuration GUI
	if(getJRadioButtonAcurite().getActionCommand().equals(appCfg.measSysType)) {
	  getMeasureSysButtonGrp().setSelected(
	      getJRadioButtonAcurite().getModel(), true);
	} else if(getJRadioButtonBoeckler().getActionCommand().equals(appCfg.measSysType)) {
	  getMeasureSysButtonGrp().setSelected(
		getJRadioButtonBoeckler().getModel(), true);
	} else if(getJRadioButtonMetronics().getActionCommand().equals(appCfg.measSysType)) {
	  getMeasureSysButtonGrp().setSelected(
		getJRadioButtonMetronics().getModel(), true);
	} else if(getJRadioButtonMeasucron().getActionCommand().equals(appCfg.measSysType)) {
	  getMeasureSysButtonGrp().setSelected(
		getJRadioButtonMeasucron().getModel(), true);
	} else {
	  getMeasureSysButtonGrp().setSelected(
		getJRadioButtonOtherMeasSys().getModel(), true);
	  getJTextOtherMeasSys().setText(appCfg.measSysType);
	}
    }



	/**
	 * @return javax.swing.JButton
	 */
	private JButton getConnectionCancelButton() {
		if (ivjConnectionCancelButton == null) {
			try {
				ivjConnectionCancelButton = new javax.swing.JButton();
				ivjConnectionCancelButton.setName("ConnectionCancelButton");
				ivjConnectionCancelButton.setText("Cancel");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConnectionCancelButton;
	}


	/**
	 * @return javax.swing.JButton
	 */
	private JButton getConnectionOKButton() {
		if (ivjConnectionOKButton == null) {
			try {
				ivjConnectionOKButton = new javax.swing.JButton();
				ivjConnectionOKButton.setName("ConnectionOKButton");
				// The text doubles as the action command, which apConnectionInfoButton compares
				// with "OK".
				ivjConnectionOKButton.setText("OK");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConnectionOKButton;
	}


	/**
	 * @return javax.swing.JMenu
	 */
	private JMenu getJMenuFile() {
		// File menu in Open, Close, Save, Exit order; aDisplaySeries disables the whole menu while
		// a series is shown, and the measuring frame's closing handler enables it again.
		if (ivjFileMenu == null) {
			try {
				ivjFileMenu = new javax.swing.JMenu();
				ivjFileMenu.setName("FileMenu");
				ivjFileMenu.setText("File");
				ivjFileMenu.add(getJMenuFileOpen());

				ivjFileMenu.add(getJMenuFileClose());

				ivjFileMenu.add(getJMenuFileSave());

				ivjFileMenu.add(getJMenuFileExit());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFileMenu;
	}


	/**
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJMenuFileOpen() {
		if (ivjFileMenuOpen1 == null) {
			try {
				ivjFileMenuOpen1 = new javax.swing.JMenuItem();
				ivjFileMenuOpen1.setName("FileMenuOpen1");
				ivjFileMenuOpen1.setMnemonic('O');
				ivjFileMenuOpen1.setText("Open");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFileMenuOpen1;
	}

	/**
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonAboutOK() {
		if (ivjJButtonAboutOK == null) {
			try {
				ivjJButtonAboutOK = new javax.swing.JButton();
				ivjJButtonAboutOK.setName("JButtonAboutOK");
				ivjJButtonAboutOK.setText("OK");
				ivjJButtonAboutOK.setActionCommand("AboutOK");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJButtonAboutOK;
	}
	/**
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonEwLwOK() {
		if (jButtonEwLwOK == null) {
			try {
				// The button belongs to the extension panel, so asking for it builds the dialog,
				// the panel and, through getJPanelEwLwInfo, possibly a new data model.
				jButtonEwLwOK = ((JPanelFileExtInfo)
					getJDialogEwLwInfo().getContentPane()).getJButtonEwLwOK();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return jButtonEwLwOK;
	}
	/**
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonDoneMeasure() {
		if (ivjJButtonDoneMeasure == null) {
			try {
				ivjJButtonDoneMeasure = new javax.swing.JButton();
				ivjJButtonDoneMeasure.setName("JButtonDoneMeasure");
				ivjJButtonDoneMeasure.setToolTipText("Stop Measuring");
				ivjJButtonDoneMeasure.setHorizontalTextPosition(SwingConstants.CENTER);
				ivjJButtonDoneMeasure.setText("Stop");
				// "Done" is the command apSeriesMeasureButton matches for Stop; aDisplaySeries
				// disables the button until a Start succeeds.
				ivjJButtonDoneMeasure.setActionCommand("Done");
				ivjJButtonDoneMeasure.setOpaque(true);
				ivjJButtonDoneMeasure.setBackground(Color.white);
				ivjJButtonDoneMeasure.setMargin(new Insets(2,2,2,2));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJButtonDoneMeasure;
	}

    private JButton getJButtonMeasSysInfoCancel() {
        if (ivjJButtonMeasSysInfoCancel == null) {
            try {
          	ivjJButtonMeasSysInfoCancel = new javax.swing.JButton();
          	ivjJButtonMeasSysInfoCancel.setName("JButtonMeasSysInfoCancel");
          	ivjJButtonMeasSysInfoCancel.setText("Cancel");
            } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
            }
    	   }
        return ivjJButtonMeasSysInfoCancel;
    }

    private JButton getJButtonMeasSysInfoOK() {
       if (ivjJButtonMeasSysInfoOK == null) {
            try {
                ivjJButtonMeasSysInfoOK = new javax.swing.JButton();
                ivjJButtonMeasSysInfoOK.setName("JButtonMeasSysInfoOK");
                // The text doubles as the action command, which apMeasSysInfo compares with "OK".
                ivjJButtonMeasSysInfoOK.setText("OK");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJButtonMeasSysInfoOK;
    }

    private JButton getJButtonSeriesInfoCancel() {
        if (ivjJButtonSeriesInfoCancel == null) {
            try {
          	ivjJButtonSeriesInfoCancel = new javax.swing.JButton();
          	ivjJButtonSeriesInfoCancel.setName("JButtonSeriesInfoCancel");
          	ivjJButtonSeriesInfoCancel.setText("Cancel");
          	ivjJButtonSeriesInfoCancel.setActionCommand ("CANCEL");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJButtonSeriesInfoCancel;
    }

    private JButton getJButtonSeriesInfoOK() {
       if (ivjJButtonSeriesInfoOK == null) {
            try {
                    ivjJButtonSeriesInfoOK = new javax.swing.JButton();
                    ivjJButtonSeriesInfoOK.setName("JButtonSeriesInfoOK");
                    // The text doubles as the action command, which apSeriesInfoButton compares
                    // with "OK"; this button is also the dialog's default button.
                    ivjJButtonSeriesInfoOK.setText("OK");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJButtonSeriesInfoOK;
    }



	/**
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonStartMeasure() {
		if (ivjJButtonStartMeasure == null) {
			try {
				ivjJButtonStartMeasure = new javax.swing.JButton();
				ivjJButtonStartMeasure.setName("JButtonStartMeasure");
				ivjJButtonStartMeasure.setToolTipText("Start measuring");
				ivjJButtonStartMeasure.setHorizontalTextPosition(SwingConstants.CENTER);
				ivjJButtonStartMeasure.setText("Start");
				// "Measure" is the command apSeriesMeasureButton matches for Start; aDisplaySeries
				// enables the button once a series is shown.
				ivjJButtonStartMeasure.setActionCommand("Measure");
				ivjJButtonStartMeasure.setOpaque(true);
				ivjJButtonStartMeasure.setBackground(Color.white);
				ivjJButtonStartMeasure.setMargin(new Insets(2,2,2,2));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJButtonStartMeasure;
	}
	/**
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckManualMeasure() {
		if (jCheckBoxManualMeasure == null) {
			try {
				jCheckBoxManualMeasure = new javax.swing.JCheckBox();
				jCheckBoxManualMeasure.setName("JCheckBoxManualMeasure");
				jCheckBoxManualMeasure.setText("Enter Measurements Manually");
				jCheckBoxManualMeasure.setActionCommand("ManualMeasure");
				jCheckBoxManualMeasure.setFocusPainted(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return jCheckBoxManualMeasure;
	}

/**
 * Return the JCheckDecAudio property value.
 * @return javax.swing.JCheckBoxMenuItem
 */
private JCheckBoxMenuItem getJCheckDecAudio() {
	if (ivjJCheckDecAudio == null) {
		try {
			ivjJCheckDecAudio = new javax.swing.JCheckBoxMenuItem();
			ivjJCheckDecAudio.setName("JCheckDecAudio");
			// Starts selected to match the initial true value of decadeAudio.
			ivjJCheckDecAudio.setSelected(true);
			ivjJCheckDecAudio.setToolTipText("don't/do  use audio signal when a decade measurement is made");
			ivjJCheckDecAudio.setText("Decade Audio Signal");
			ivjJCheckDecAudio.setActionCommand("DecadeAudioAction");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJCheckDecAudio;
}

	/**
	 * @return javax.swing.JCheckBoxMenuItem
	 */
	private JCheckBoxMenuItem getJCheckEwLw() {
		if (ivjJCheckOptionEarlyLate == null) {
			try {
				ivjJCheckOptionEarlyLate = new javax.swing.JCheckBoxMenuItem();
				ivjJCheckOptionEarlyLate.setName("JCheckOptionEarlyLate");
				ivjJCheckOptionEarlyLate.setText("Early/Late Wood Measurement");
				ivjJCheckOptionEarlyLate.setEnabled(true);
				ivjJCheckOptionEarlyLate.setActionCommand("EarlyLateAction");
				ivjJCheckOptionEarlyLate.setSelected(false);
				// Building the checkbox also resets ewlw to false so the field matches the
				// unchecked state.
				ewlw = false;
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJCheckOptionEarlyLate;
	}
    private JCheckBoxMenuItem getJCheckAutoSaveMode() {
        if (jCheckOptionAutoSaveMode == null) {
                try {
                        jCheckOptionAutoSaveMode = new javax.swing.JCheckBoxMenuItem();
                        jCheckOptionAutoSaveMode.setName("JCheckOptionAutoSave");
                        jCheckOptionAutoSaveMode.setText("AutoSave Mode");
                        jCheckOptionAutoSaveMode.setEnabled(true);
                        jCheckOptionAutoSaveMode.setActionCommand("AutoSaveMode");
                        jCheckOptionAutoSaveMode.setSelected(false);
                        // Building the checkbox also resets autoSaveMode to false so the field
                        // matches the unchecked state.
                        autoSaveMode = false;
                } catch (java.lang.Throwable ivjExc) {
                        handleException(ivjExc);
                }
        }
        return jCheckOptionAutoSaveMode;
    }
    private JCheckBoxMenuItem getJCheckNewEditMode() {
        if (jCheckOptionNewEditMode == null) {
                try {
                        jCheckOptionNewEditMode = new javax.swing.JCheckBoxMenuItem();
                        jCheckOptionNewEditMode.setName("JCheckOptionNewEdit");
                        jCheckOptionNewEditMode.setText("Direct Edit Mode for Total Measurement");
                        jCheckOptionNewEditMode.setEnabled(true);
                        jCheckOptionNewEditMode.setActionCommand("NewEditMode");
                        jCheckOptionNewEditMode.setSelected(false);
                        // Building the checkbox also resets newEditMode to false so the field
                        // matches the unchecked state.
                        newEditMode = false;
                } catch (java.lang.Throwable ivjExc) {
                        handleException(ivjExc);
                }
        }
        return jCheckOptionNewEditMode;
    }

    private javax.swing.JCheckBoxMenuItem getJCheckInitValPrompt() {
        if (jCheckOptionInitValPrompt == null) {
            try {
                jCheckOptionInitValPrompt = new javax.swing.JCheckBoxMenuItem();
                jCheckOptionInitValPrompt.setName("JCheckOptionInitValPrompt");
                jCheckOptionInitValPrompt.setText("Initial Value Prompt");
                jCheckOptionInitValPrompt.setEnabled(true);
                jCheckOptionInitValPrompt.setActionCommand("InitValPrompt");
                jCheckOptionInitValPrompt.setSelected(true);
                // Building the checkbox also sets initValPrompt to true so the field matches the
                // checked state.
                initValPrompt = true;
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jCheckOptionInitValPrompt;
    }

    private javax.swing.JCheckBoxMenuItem getJCheckMetaDataHdrs() {
        if (ivjJCheckOptionMetaDataHdrs == null) {
            try {
                ivjJCheckOptionMetaDataHdrs = new javax.swing.JCheckBoxMenuItem();
                ivjJCheckOptionMetaDataHdrs.setName("JCheckOptionMetaDataHdrs");
                ivjJCheckOptionMetaDataHdrs.setText("Meta Data Headers");
                ivjJCheckOptionMetaDataHdrs.setEnabled(true);
                ivjJCheckOptionMetaDataHdrs.setActionCommand("MetaDataHdrsAction");
                ivjJCheckOptionMetaDataHdrs.setSelected(true);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJCheckOptionMetaDataHdrs;
    }

    private javax.swing.JComboBox getJComboBoxDataBits() {
        if (ivjJComboBoxDataBits == null) {
            try {
                ivjJComboBoxDataBits = new javax.swing.JComboBox<String>();
                ivjJComboBoxDataBits.setName("JComboBoxDataBits");
                ivjJComboBoxDataBits.setPreferredSize(new java.awt.Dimension(90, 27));
                ivjJComboBoxDataBits.setMinimumSize(new java.awt.Dimension(90, 27));
                ivjJComboBoxDataBits.setActionCommand("dataBits");
                ivjJComboBoxDataBits.addItem("7");
                ivjJComboBoxDataBits.addItem("8");
                // Selects the saved value, so appCfg must already be loaded; a stored value not in
                // the list keeps the first item, which an empty non-editable combo selects when it
                // is added.
                ivjJComboBoxDataBits.setSelectedItem(appCfg.portDataBits);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJComboBoxDataBits;
    }

    private javax.swing.JComboBox getJComboBoxMeasureMode() {
        if (ivjJComboBoxMeasureMode == null) {
            try {
                ivjJComboBoxMeasureMode = new javax.swing.JComboBox<String>();
                ivjJComboBoxMeasureMode.setName("JComboBoxMeasureMode");
                ivjJComboBoxMeasureMode.setToolTipText("Measuring Mode");
                ivjJComboBoxMeasureMode.setFont(new java.awt.Font("dialog", 0, 10));
                // The list is still empty here, so this call selects nothing; the first item
                // added, "App-FixFYOG", becomes the selection and hence the default mode.
                ivjJComboBoxMeasureMode.setSelectedItem("Append-Fix FYOG");
                // Modes starting with "Ins" make aSetupMeasureMode require a single selected cell,
                // and "App-FixFYOG" turns on the auto-scrolling in tableChanged.
                ivjJComboBoxMeasureMode.addItem("App-FixFYOG");
                ivjJComboBoxMeasureMode.addItem("App-FixLYOG");
                ivjJComboBoxMeasureMode.addItem("Ins-FixFYOG");
                ivjJComboBoxMeasureMode.addItem("Ins-FixLYOG");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJComboBoxMeasureMode;
    }

    private javax.swing.JComboBox getJComboBoxParityType() {
        if (ivjJComboBoxParityType == null) {
            try {
                ivjJComboBoxParityType = new javax.swing.JComboBox<String>();
                ivjJComboBoxParityType.setName("JComboBoxParityType");
                ivjJComboBoxParityType.setPreferredSize(new java.awt.Dimension(90, 27));
                ivjJComboBoxParityType.setMinimumSize(new java.awt.Dimension(90, 27));
                ivjJComboBoxParityType.setActionCommand("parityType");
                ivjJComboBoxParityType.addItem("none");
                ivjJComboBoxParityType.addItem("even");
                ivjJComboBoxParityType.addItem("odd");
                ivjJComboBoxParityType.addItem("space");
                ivjJComboBoxParityType.addItem("mark");
                ivjJComboBoxParityType.setSelectedItem(appCfg.portParity);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJComboBoxParityType;
    }

    private javax.swing.JComboBox getJComboBoxPortName() {
        if (ivjJComboBoxPortName == null) {
            try {
                ivjJComboBoxPortName = new javax.swing.JComboBox<String>();
                ivjJComboBoxPortName.setName("JComboBoxPortName");
                ivjJComboBoxPortName.setPreferredSize(new java.awt.Dimension(90, 27));
                ivjJComboBoxPortName.setFont(new java.awt.Font("dialog", 0, 10));
                ivjJComboBoxPortName.setMinimumSize(new java.awt.Dimension(90, 27));
                ivjJComboBoxPortName.setActionCommand("portName");
                int myDebug = 0;
                int nSerPorts = 0;
                // Lists only serial ports from the javax.comm port identifiers. If none are found,
                // an error is shown and the static flag is cleared, which switches to the fixed
                // fallback names below and makes apSeriesMeasureButton append " Port" on a Mac.
                if (this.portNameSpecialFlag) {
                    java.util.Enumeration portList = CommPortIdentifier.getPortIdentifiers();
                    CommPortIdentifier portId;
                    while (portList.hasMoreElements()) {
                        portId = (CommPortIdentifier) portList.nextElement();
                        if (portId.getPortType() == CommPortIdentifier.PORT_SERIAL) {
                            nSerPorts += 1;
                            if (myDebug > 0) {
                                System.out.println("Adding port");
                            }
                            ivjJComboBoxPortName.addItem(portId.getName());
                        }
                    }
                    if (nSerPorts > 0) {
                        ivjJComboBoxPortName.setSelectedItem(appCfg.portName);
                    } else {
                        if (myDebug > 0) {
                            System.out.println("Found no ports");
                        }
                        JOptionPane.showMessageDialog(this.getJPanelMain(),
                                "ERROR: No serial ports found on this system. \nContinuing with default serial ports but you will probably not "
                                        + "be able to measure.",
                                "getJComboBoxPortNames(): Port Name List Error", JOptionPane.ERROR_MESSAGE);
                        portNameSpecialFlag = false;
                    }
                }
                // Fallback names depend on the OS name: two names on a Mac, COM1 to COM4 on
                // Windows and, after an error message, COM1 to COM4 on any other system too.
                if (portNameSpecialFlag == false) {
                    if (osName.startsWith("Mac")) {
                        ivjJComboBoxPortName.addItem("Modem");
                        ivjJComboBoxPortName.addItem("Printer");
                        ivjJComboBoxPortName.setSelectedItem(appCfg.portName);
                    } else if (osName.startsWith("Windows")) {
                        ivjJComboBoxPortName.addItem("COM1");
                        ivjJComboBoxPortName.addItem("COM2");
                        ivjJComboBoxPortName.addItem("COM3");
                        ivjJComboBoxPortName.addItem("COM4");
                        ivjJComboBoxPortName.setSelectedItem(appCfg.portName);
                    } else {
                        JOptionPane.showMessageDialog(this.getJPanelMain(),
                                "ERROR: Unknown system type: " + osName + "\nUnable to set up serial ports.", "Port Setup Message",
                                JOptionPane.ERROR_MESSAGE);
                        ivjJComboBoxPortName.addItem("COM1");
                        ivjJComboBoxPortName.addItem("COM2");
                        ivjJComboBoxPortName.addItem("COM3");
                        ivjJComboBoxPortName.addItem("COM4");
                        ivjJComboBoxPortName.setSelectedItem(appCfg.portName);
                    }
                }
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJComboBoxPortName;
    }

    private javax.swing.JComboBox getJComboBoxPortSpeed() {
        if (ivjJComboBoxPortSpeed == null) {
            try {
                ivjJComboBoxPortSpeed = new javax.swing.JComboBox<String>();
                ivjJComboBoxPortSpeed.setName("JComboBoxPortSpeed");
                ivjJComboBoxPortSpeed.setPreferredSize(new java.awt.Dimension(90, 27));
                ivjJComboBoxPortSpeed.setFont(new java.awt.Font("dialog", 0, 12));
                ivjJComboBoxPortSpeed.setMinimumSize(new java.awt.Dimension(90, 27));
                ivjJComboBoxPortSpeed.setActionCommand("portSpeed");
                ivjJComboBoxPortSpeed.addItem("300");
                ivjJComboBoxPortSpeed.addItem("600");
                ivjJComboBoxPortSpeed.addItem("1200");
                ivjJComboBoxPortSpeed.addItem("2400");
                ivjJComboBoxPortSpeed.addItem("9600");
                ivjJComboBoxPortSpeed.addItem("19200");
                // Selects the saved speed, so appCfg must already be loaded; the six listed speeds
                // are the only choices.
                ivjJComboBoxPortSpeed.setSelectedItem(appCfg.portSpeed);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJComboBoxPortSpeed;
    }

    private javax.swing.JComboBox getJComboBoxStopBits() {
        if (ivjJComboBoxStopBits == null) {
            try {
                ivjJComboBoxStopBits = new javax.swing.JComboBox<String>();
                ivjJComboBoxStopBits.setName("JComboBoxStopBits");
                ivjJComboBoxStopBits.setPreferredSize(new java.awt.Dimension(90, 27));
                ivjJComboBoxStopBits.setMinimumSize(new java.awt.Dimension(90, 27));
                ivjJComboBoxStopBits.setActionCommand("stopBits");
                ivjJComboBoxStopBits.addItem("1");
                ivjJComboBoxStopBits.addItem("1.5");
                ivjJComboBoxStopBits.addItem("2");
                // Selects the saved stop bits, so appCfg must already be loaded.
                ivjJComboBoxStopBits.setSelectedItem(appCfg.portStopBits);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJComboBoxStopBits;
    }

    private javax.swing.JDialog getJDialogAbout() {
        if (ivjJDialogAbout == null) {
            try {
                ivjJDialogAbout = new javax.swing.JDialog(MeasureApp.frame);
                ivjJDialogAbout.setName("JDialogAbout");
                ivjJDialogAbout.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
                // Modal and owned by the frame; the fixed position is replaced by
                // setLocationRelativeTo each time actionPerformed shows the dialog.
                ivjJDialogAbout.setBounds(1031, 561, 375, 325);
                ivjJDialogAbout.setModal(true);
                ivjJDialogAbout.setTitle("About MeasureJ2X");
                // The getter call here returns the field assigned above, so it does not build a
                // second dialog; the same pattern recurs in the other container getters.
                getJDialogAbout().setContentPane(getJDialogContentPaneAbout());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJDialogAbout;
    }

    private javax.swing.JPanel getJDialogContentPaneAbout() {
        if (ivjJDialogContentPaneAbout == null) {
            try {
                ivjJDialogContentPaneAbout = new javax.swing.JPanel();
                ivjJDialogContentPaneAbout.setName("JDialogContentPaneAbout");
                ivjJDialogContentPaneAbout.setLayout(getJDialogContentPaneAboutFlowLayout());
                getJDialogContentPaneAbout().add(getJTextPaneAbout(), getJTextPaneAbout().getName());
                getJDialogContentPaneAbout().add(getJButtonAboutOK(), getJButtonAboutOK().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJDialogContentPaneAbout;
    }

    private java.awt.FlowLayout getJDialogContentPaneAboutFlowLayout() {
        // A new FlowLayout is built on every call; only the About content pane uses it, once.
        java.awt.FlowLayout ivjJDialogContentPaneAboutFlowLayout = null;
        try {
            ivjJDialogContentPaneAboutFlowLayout = new java.awt.FlowLayout();
            ivjJDialogContentPaneAboutFlowLayout.setVgap(25);
            ivjJDialogContentPaneAboutFlowLayout.setHgap(25);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return ivjJDialogContentPaneAboutFlowLayout;
    }

    private JDialog getJDialogMeasSysInfo() {
        if (ivjJDialogMeasSysInfo == null) {
            try {
                ivjJDialogMeasSysInfo = new JDialog(frame);
                ivjJDialogMeasSysInfo.setName("JDialogMeasSysInfo");
                ivjJDialogMeasSysInfo.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
                ivjJDialogMeasSysInfo.setBounds(820, 215, 220, 265);
                ivjJDialogMeasSysInfo.setModal(true);
                ivjJDialogMeasSysInfo.setTitle("Measuring Sys Info");
                // The content pane is the measuring-system panel with the radio buttons, precision
                // combo and OK and Cancel.
                getJDialogMeasSysInfo().setContentPane(getJPanelMeasuringSysInfo());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJDialogMeasSysInfo;
    }

    private JDialog getJDialogEwLwInfo() {
        if (jDialogEwLwInfo == null) {
            try {
                jDialogEwLwInfo = new JDialog(frame);
                jDialogEwLwInfo.setName("jDialogEwLwInfo");
                jDialogEwLwInfo.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
                jDialogEwLwInfo.setSize(200, 175);
                jDialogEwLwInfo.setModal(true);
                jDialogEwLwInfo.setTitle("Ew/Lw File Extensions");
                // The content pane is the extension panel from getJPanelEwLwInfo, which
                // getJButtonEwLwOK and actionPerformed cast back to JPanelFileExtInfo.
                getJDialogEwLwInfo().setContentPane(getJPanelEwLwInfo());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jDialogEwLwInfo;
    }

    private javax.swing.JDialog getJDialogPortInfo() {
        if (ivjJDialogPortInfo == null) {
            try {
                ivjJDialogPortInfo = new javax.swing.JDialog(MeasureApp.frame);
                ivjJDialogPortInfo.setName("JDialogPortInfo");
                ivjJDialogPortInfo.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
                ivjJDialogPortInfo.setResizable(true);
                ivjJDialogPortInfo.setBounds(1143, 155, 232, 275);
                ivjJDialogPortInfo.setModal(true);
                ivjJDialogPortInfo.setTitle("Connection Settings");
                getJDialogPortInfo().setContentPane(getJDialogPortInfoContentPanel());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJDialogPortInfo;
    }

    private javax.swing.JPanel getJDialogPortInfoContentPanel() {
        if (ivjJDialogPortInfoContentPanel == null) {
            try {
                ivjJDialogPortInfoContentPanel = new javax.swing.JPanel();
                ivjJDialogPortInfoContentPanel.setName("JDialogPortInfoContentPanel");
                // Grid: column 0 holds labels and column 1 combo boxes, rows 0 to 4 are port,
                // speed, data bits, stop bits and parity, and row 5 holds OK and Cancel. The add
                // order does not matter because each component carries its own gridx and gridy.
                ivjJDialogPortInfoContentPanel.setLayout(new java.awt.GridBagLayout());
                GridBagConstraints constraintsJLabelPortName = new java.awt.GridBagConstraints();
                constraintsJLabelPortName.gridx = 0;
                constraintsJLabelPortName.gridy = 0;
                constraintsJLabelPortName.insets = new Insets(15, 20, 0, 0);
                getJDialogPortInfoContentPanel().add(getJLabelPortName(), constraintsJLabelPortName);
                GridBagConstraints constraintsJComboBoxPortName = new java.awt.GridBagConstraints();
                constraintsJComboBoxPortName.gridx = 1;
                constraintsJComboBoxPortName.gridy = 0;
                constraintsJComboBoxPortName.insets = new Insets(15, 10, 5, 20);
                getJDialogPortInfoContentPanel().add(getJComboBoxPortName(), constraintsJComboBoxPortName);
                GridBagConstraints constraintsJLabelPortSpeed = new java.awt.GridBagConstraints();
                constraintsJLabelPortSpeed.gridx = 0;
                constraintsJLabelPortSpeed.gridy = 1;
                constraintsJLabelPortSpeed.insets = new Insets(0, 20, 0, 0);
                getJDialogPortInfoContentPanel().add(getJLabelPortSpeed(), constraintsJLabelPortSpeed);
                GridBagConstraints constraintsJLabelDataBits = new java.awt.GridBagConstraints();
                constraintsJLabelDataBits.gridx = 0;
                constraintsJLabelDataBits.gridy = 2;
                constraintsJLabelDataBits.insets = new Insets(0, 20, 0, 0);
                getJDialogPortInfoContentPanel().add(getJLabelDataBits(), constraintsJLabelDataBits);
                GridBagConstraints constraintsJLabelStopBits = new java.awt.GridBagConstraints();
                constraintsJLabelStopBits.gridx = 0;
                constraintsJLabelStopBits.gridy = 3;
                constraintsJLabelStopBits.insets = new Insets(0, 20, 0, 0);
                getJDialogPortInfoContentPanel().add(getJLabelStopBits(), constraintsJLabelStopBits);
                GridBagConstraints constraintsJComboBoxStopBits = new java.awt.GridBagConstraints();
                constraintsJComboBoxStopBits.gridx = 1;
                constraintsJComboBoxStopBits.gridy = 3;
                constraintsJComboBoxStopBits.insets = new Insets(5, 10, 5, 20);
                getJDialogPortInfoContentPanel().add(getJComboBoxStopBits(), constraintsJComboBoxStopBits);
                GridBagConstraints constraintsJLabelParity = new java.awt.GridBagConstraints();
                constraintsJLabelParity.gridx = 0;
                constraintsJLabelParity.gridy = 4;
                constraintsJLabelParity.insets = new Insets(0, 20, 0, 0);
                getJDialogPortInfoContentPanel().add(getJLabelParity(), constraintsJLabelParity);
                GridBagConstraints constraintsJComboBoxParityType = new java.awt.GridBagConstraints();
                constraintsJComboBoxParityType.gridx = 1;
                constraintsJComboBoxParityType.gridy = 4;
                constraintsJComboBoxParityType.insets = new Insets(5, 10, 5, 20);
                getJDialogPortInfoContentPanel().add(getJComboBoxParityType(), constraintsJComboBoxParityType);
                GridBagConstraints constraintsConnectionOKButton = new java.awt.GridBagConstraints();
                constraintsConnectionOKButton.gridx = 0;
                constraintsConnectionOKButton.gridy = 5;
                constraintsConnectionOKButton.insets = new Insets(20, 20, 10, 0);
                getJDialogPortInfoContentPanel().add(getConnectionOKButton(), constraintsConnectionOKButton);
                GridBagConstraints constraintsConnectionCancelButton = new java.awt.GridBagConstraints();
                constraintsConnectionCancelButton.gridx = 1;
                constraintsConnectionCancelButton.gridy = 5;
                constraintsConnectionCancelButton.insets = new Insets(20, 0, 10, 0);
                getJDialogPortInfoContentPanel().add(getConnectionCancelButton(), constraintsConnectionCancelButton);
                GridBagConstraints constraintsJComboBoxDataBits = new java.awt.GridBagConstraints();
                constraintsJComboBoxDataBits.gridx = 1;
                constraintsJComboBoxDataBits.gridy = 2;
                constraintsJComboBoxDataBits.insets = new Insets(5, 10, 5, 20);
                getJDialogPortInfoContentPanel().add(getJComboBoxDataBits(), constraintsJComboBoxDataBits);
                GridBagConstraints constraintsJComboBoxPortSpeed = new java.awt.GridBagConstraints();
                constraintsJComboBoxPortSpeed.gridx = 1;
                constraintsJComboBoxPortSpeed.gridy = 1;
                constraintsJComboBoxPortSpeed.insets = new Insets(5, 10, 5, 20);
                getJDialogPortInfoContentPanel().add(getJComboBoxPortSpeed(), constraintsJComboBoxPortSpeed);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJDialogPortInfoContentPanel;
    }

	private JDialog getJDialogSeriesInfo() {
		if(ivjJDialogSeriesInfo == null) {
			try {
				ivjJDialogSeriesInfo = new JDialog(frame);
				ivjJDialogSeriesInfo.setName("JDialogSeriesInfo");
				ivjJDialogSeriesInfo.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				ivjJDialogSeriesInfo.setResizable(false);
				ivjJDialogSeriesInfo.setBounds(698, 567, 300, 200);
				ivjJDialogSeriesInfo.setModal(true);
				ivjJDialogSeriesInfo.setTitle("Series Information");
				getJDialogSeriesInfo().setContentPane(getJDialogSeriesInfoContent());
				// OK is the root pane's default button, so Enter anywhere in the dialog submits
				// it.
				getJDialogSeriesInfo().getRootPane().setDefaultButton(getJButtonSeriesInfoOK());
			} catch (java.lang.Throwable e) {
				handleException(e);
			} 
		}
		return ivjJDialogSeriesInfo;
	}
	
	private javax.swing.JPanel getJDialogSeriesInfoContent() {
		if(ivjJDialogSeriesInfoContent == null) {
			try {

				// Layout rows: 0 series id, 1 start year, 2 extended id with the "(optional)"
				// label, 3 OK and Cancel. The components keep the names that apSeriesInfoButton
				// searches for.
				GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
				gridBagConstraints1.gridx = 0;
				gridBagConstraints1.gridy = 2;
				gridBagConstraints1.insets = new Insets(10, 10, 10, 10);

				GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
				gridBagConstraints2.gridx = 1;
				gridBagConstraints2.gridy = 2;
				gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;

				GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
				gridBagConstraints3.insets = new Insets(10, 10, 10, 10);
				gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
				gridBagConstraints3.gridx = 2;
				gridBagConstraints3.gridy = 2;

				GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
				gridBagConstraints4.gridx = 0;
				gridBagConstraints4.gridy = 0;
				gridBagConstraints4.insets = new Insets(10, 10, 10, 10);

				GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
				gridBagConstraints5.gridx = 1;
				gridBagConstraints5.gridy = 0;
				gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;

				GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
				gridBagConstraints6.gridx = 0;
				gridBagConstraints6.gridy = 1;
				gridBagConstraints6.insets = new Insets(10, 10, 10, 10);

				GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
				gridBagConstraints7.gridx = 1;
				gridBagConstraints7.gridy = 1;
				gridBagConstraints7.gridwidth = 1;
				gridBagConstraints7.fill = java.awt.GridBagConstraints.HORIZONTAL;

				GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
				gridBagConstraints8.gridx = 0;
				gridBagConstraints8.gridy = 3;
				gridBagConstraints8.insets = new Insets(10, 10, 10, 10);

				GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
				gridBagConstraints9.gridx = 1;
				gridBagConstraints9.gridy = 3;

				ivjJDialogSeriesInfoContent = new javax.swing.JPanel();
				ivjJDialogSeriesInfoContent.setName("JDialogSeriesInfoContent");
				ivjJDialogSeriesInfoContent.setLayout(new java.awt.GridBagLayout());
				getJDialogSeriesInfoContent().add(getJLabelSeriesId(), gridBagConstraints4);
				getJDialogSeriesInfoContent().add(getJTextSeriesId(), gridBagConstraints5);
				getJDialogSeriesInfoContent().add(getJLabelStartYr(), gridBagConstraints6);
				getJDialogSeriesInfoContent().add(getJTextStartYr(), gridBagConstraints7);
				getJDialogSeriesInfoContent().add(getJLabelSeriesExtId(), gridBagConstraints1);
				getJDialogSeriesInfoContent().add(getJTextSeriesExtId(), gridBagConstraints2);
				getJDialogSeriesInfoContent().add(getJLabelOptField(), gridBagConstraints3);
				getJDialogSeriesInfoContent().add(getJButtonSeriesInfoOK(), gridBagConstraints8);
				getJDialogSeriesInfoContent().add(getJButtonSeriesInfoCancel(), gridBagConstraints9);
			} catch (java.lang.Throwable e) {
				handleException(e);
			} 
		}
		return ivjJDialogSeriesInfoContent;
	}
	/**
	 * Create the file chooser for raw and early/late wood measurement files
	 */
	private JFileChooser getJFileChooser() {
		if(ivjJFileChooser1 == null) {
			try {
				ivjJFileChooser1 = new JFileChooser();
				ivjJFileChooser1.setName("JFileChooser1");
				ivjJFileChooser1.setBounds(387, 471, 257, 114);
				ivjJFileChooser1.setMaximumSize(new java.awt.Dimension(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE));
				userHomeDir.substring(0, userHomeDir.indexOf(fileSeparator) + 1);
				// The chooser kept is the one rooted at the user's home directory, with hidden
				// files shown and two filters; the raw measurement filter is selected first. Open,
				// save and auto-save share it, so its current directory carries from one dialog to
				// the next.
				ivjJFileChooser1 = new JFileChooser(userHomeDir);
				ivjJFileChooser1.setName("JFileChooser1");
				ivjJFileChooser1.setFileHidingEnabled(false);
				MyFileFilter rawFileFilter = new MyFileFilter(new String[] {"raw", "rwl", "rawf"}, "Raw Measurements (*.raw, *.rwl, *.rawf)");
				ivjJFileChooser1.addChoosableFileFilter(rawFileFilter);
				MyFileFilter ewlwFileFilter = new MyFileFilter(new String[] {"rwl", "ewr", "lwr"}, "Raw, Ew and Lw  Measurements (*.rwl, *.ewr, *.lwr)");
				ivjJFileChooser1.addChoosableFileFilter(ewlwFileFilter);
				ivjJFileChooser1.setFileFilter(rawFileFilter);
			} catch (java.lang.Throwable e) {
				handleException(e);
			} 
		}
		return ivjJFileChooser1;
	}
	/*
	 * Create the internal measuring frame.  On closing, the data is validated,
	 * 	optionally auto-saved, measuring is stopped and the port closed.
	 */
	private JInternalFrame getJInternalFrame() {
		
		if(ivjJInternalFrame == null) {
			try {
				ivjJInternalFrame = new JInternalFrame();
				ivjJInternalFrame.setName("JInternalFrame1");
				ivjJInternalFrame.setClosable(true);
				ivjJInternalFrame.setAlignmentY(0.0F);
				ivjJInternalFrame.setDoubleBuffered(true);
				ivjJInternalFrame.setSelected(false);
				ivjJInternalFrame.setBounds(5, 5, 620, 350);
				ivjJInternalFrame.setMinimumSize(new java.awt.Dimension(300, 200));
				ivjJInternalFrame.setMaximizable(false);
				ivjJInternalFrame.setResizable(true);
				// Closing does nothing by itself, so the listener below decides whether the frame
				// may close.
				ivjJInternalFrame.setDefaultCloseOperation(JInternalFrame.DO_NOTHING_ON_CLOSE);
				ivjJInternalFrame.setAutoscrolls(false);
				ivjJInternalFrame.setIconifiable(false);
				ivjJInternalFrame.setVisible(true);
				ivjJInternalFrame.setMaximumSize(new java.awt.Dimension(2400, 2400));
				ivjJInternalFrame.setMenuBar(getJInternalFrameJMenuBar());
				ivjJInternalFrame.setPreferredSize(new java.awt.Dimension(620, 350));
				ivjJInternalFrame.setAlignmentX(0.0F);
				getJInternalFrame().setContentPane(getJPanelMeasure());
				ivjJInternalFrame.setVisible(false);
				ivjJInternalFrame.addInternalFrameListener(new InternalFrameAdapter() {

					public void internalFrameClosing(InternalFrameEvent ev) {
						try {
        
							// The frame comes from the event, so the same code hides whichever
							// internal frame fired.
							MeasureData measureData = getMeasureData();
							JInternalFrame frame = (JInternalFrame) ev.getSource();
    
							// In the grouped modes isDataValid can throw dataReadException; the
							// catch shows the reason and shows the frame again, skipping
							// auto-save, the stop calls and the port shutdown.
							if(ewlw || newEditMode)
								((MeasureDataGrp) measureData).isDataValid();
    
							if(autoSaveMode && !isEval)
								autoFileSave();
							//Stop measuring in both manual and auto mode
							getMeasureData().stopMeasuring(manualMeasure);
							getMeasureData().stopMeasuring(!manualMeasure);
							// The port is closed and the system marked not initialized only when
							// the model has a measuring system.
							MeasureSystem ms = getMeasureData().getMeasureSystem();
							if(ms != null) {
								ms.closePort();
								ms.setInitialized(false);
							}
							frame.setVisible(false);
							getJPanelMain().repaint();
							// Restores the menus that aDisplaySeries and Start disabled, and
							// clears both the manual flag and its checkbox for the next session.
							getJMenuFile().setEnabled(true);
							getJMenuSetup().setEnabled(true);
							getJMenuSeriesNew().setEnabled(true);
							getJMenuSeriesDelete().setEnabled(true);
							getJMenuSeriesEdit().setEnabled(true);
							getJCheckManualMeasure().setSelected(false);
							manualMeasure = false;
						} catch (dataReadException e) {
							javax.swing.JOptionPane.showMessageDialog(getJPanelMain(), (e.getMessage() + "\nThere must be an early wood and late wood measurement for every year before you can close the measuring window."), "Measuring Error", javax.swing.JOptionPane.ERROR_MESSAGE);
							ivjJInternalFrame.setVisible(true);
						}
					}
				});
				if(debug > 1)
					System.out.println("created a new JInternalFrame");
			} catch (java.lang.Throwable e) {
				handleException(e);
			} 

		}
		return ivjJInternalFrame;
	}
	
	/*
	 * Menu bar of the measuring frame.
	 */
	private javax.swing.JMenuBar getJInternalFrameJMenuBar() {
		if(ivjJInternalFrameMenuBar == null) {
			try {
				ivjJInternalFrameMenuBar = new javax.swing.JMenuBar();
				ivjJInternalFrameMenuBar.setName("JInternalFrame1JMenuBar");
				ivjJInternalFrameMenuBar.setVisible(true);
				// Delete and Shift sit on the left, and horizontal glue pushes the manual-entry
				// checkbox to the right edge.
				ivjJInternalFrameMenuBar.add(getJMenuDelete());
				ivjJInternalFrameMenuBar.add(getJMenuShift());
				ivjJInternalFrameMenuBar.add(javax.swing.Box.createHorizontalGlue());
				ivjJInternalFrameMenuBar.add(getJCheckManualMeasure(), getJCheckManualMeasure().getName());
			} catch (java.lang.Throwable e) {
				handleException(e);
			} 
		}
		return ivjJInternalFrameMenuBar;
	}
	private JToolBar getJToolBarMeasure() {
		if(jToolBarMeasure == null) {
			try {
				// Toolbar order: "Measuring:" label, Start, Stop, then glue pushes the mode label
				// and combo to the right.
				Component gap = javax.swing.Box.createHorizontalStrut(10);
				jToolBarMeasure = new javax.swing.JToolBar();
				jToolBarMeasure.setName("JToolBarMeasure");
				jToolBarMeasure.setVisible(true);
				jToolBarMeasure.add(getJLabelMeasuring());
				jToolBarMeasure.add(gap);
				jToolBarMeasure.add(getJButtonStartMeasure());
				jToolBarMeasure.add(javax.swing.Box.createHorizontalStrut(10));
				jToolBarMeasure.add(getJButtonDoneMeasure());
				jToolBarMeasure.add(javax.swing.Box.createHorizontalGlue());
				jToolBarMeasure.add(getJLabelMeasureMode());
				jToolBarMeasure.add(getJComboBoxMeasureMode());
			} catch (java.lang.Throwable e) {
				handleException(e);
			} 
		}
		return jToolBarMeasure;
	}
	
	private javax.swing.JLabel getJLabelBlank() {
		if(ivjJLabelBlank == null) {
			try {
				// Empty label filling row 7 of the measuring-system panel, between the precision
				// row and the buttons.
				ivjJLabelBlank = new javax.swing.JLabel();
				ivjJLabelBlank.setName("JLabelBlank");
				ivjJLabelBlank.setText("");
			} catch (java.lang.Throwable e) {
				handleException(e);
			} 
		}
		return ivjJLabelBlank;
	}
	private javax.swing.JLabel getJLabelDataBits() {
		if(ivjJLabelDataBits == null) {
			try {
				ivjJLabelDataBits = new javax.swing.JLabel();
				ivjJLabelDataBits.setName("JLabelDataBits");
				ivjJLabelDataBits.setText("Data Bits");
				ivjJLabelDataBits.setHorizontalAlignment(javax.swing.JLabel.CENTER);
			} catch (java.lang.Throwable e) {
				handleException(e);
			} 
		}
		return ivjJLabelDataBits;
	}

	
	private javax.swing.JLabel getJLabelMeasureMode() {
		if(ivjJLabelMeasureMode == null) {
			try {
				ivjJLabelMeasureMode = new javax.swing.JLabel();
				ivjJLabelMeasureMode.setName("JLabelMeasureMode");
				ivjJLabelMeasureMode.setIconTextGap(8);
				ivjJLabelMeasureMode.setText("Measuring Mode:   ");
			} catch (java.lang.Throwable e) {
				handleException(e);
			} 
		}
		return ivjJLabelMeasureMode;
	}
	
	
	private javax.swing.JLabel getJLabelMeasuring() {
		if(jLabelMeasuring == null) {
			try {
				jLabelMeasuring = new javax.swing.JLabel();
				jLabelMeasuring.setName("JLabelMeasuring");
				jLabelMeasuring.setIconTextGap(8);
				jLabelMeasuring.setText("Measuring:   ");
			} catch (java.lang.Throwable e) {
				handleException(e);
			} 
		}
		return jLabelMeasuring;
	}
	
	private javax.swing.JLabel getJLabelMeasureSysPrecision() {
		if(ivjJLabelMeasureSysPrecision == null) {
			try {
				ivjJLabelMeasureSysPrecision = new javax.swing.JLabel();
				ivjJLabelMeasureSysPrecision.setName("JLabelMeasureSysPrecision");
				ivjJLabelMeasureSysPrecision.setText("Precision");
				ivjJLabelMeasureSysPrecision.setForeground(java.awt.SystemColor.textHighlight);
				ivjJLabelMeasureSysPrecision.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
				ivjJLabelMeasureSysPrecision.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
				ivjJLabelMeasureSysPrecision.setFont(new java.awt.Font("dialog", 0, 12));
				ivjJLabelMeasureSysPrecision.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
				ivjJLabelMeasureSysPrecision.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			} catch (java.lang.Throwable e) {
				handleException(e);
			} 
		}
		return ivjJLabelMeasureSysPrecision;
	}
	
	private javax.swing.JLabel getJLabelDigReadoutType() {
		if(jLabelDigReadoutType == null) {
			try {
				jLabelDigReadoutType = new javax.swing.JLabel();
				jLabelDigReadoutType.setName("JLabelDigReadoutType");
				jLabelDigReadoutType.setText("Digital Readout Type");
				jLabelDigReadoutType.setForeground(java.awt.SystemColor.textHighlight);
				jLabelDigReadoutType.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
				jLabelDigReadoutType.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
				jLabelDigReadoutType.setFont(new java.awt.Font("dialog", 0, 12));
				jLabelDigReadoutType.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
				jLabelDigReadoutType.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			} catch (java.lang.Throwable e) {
				handleException(e);
			} 
		}
		return jLabelDigReadoutType;
	}
	
	private JLabel getJLabelParity() {
		if(ivjJLabelParity == null) {
			try {
				ivjJLabelParity = new javax.swing.JLabel();
				ivjJLabelParity.setName("JLabelParity");
				ivjJLabelParity.setText("Parity");
				ivjJLabelParity.setHorizontalAlignment(javax.swing.JLabel.CENTER);
			} catch (java.lang.Throwable e) {
				handleException(e);
			} 
		}
		return ivjJLabelParity;
	}
	private javax.swing.JLabel getJLabelPortName() {
		if(ivjJLabelPortName == null) {
			try {
				ivjJLabelPortName = new javax.swing.JLabel();
				ivjJLabelPortName.setName("JLabelPortName");
				ivjJLabelPortName.setText("Port");
				ivjJLabelPortName.setHorizontalAlignment(javax.swing.JLabel.CENTER);
			} catch (java.lang.Throwable e) {
				handleException(e);
			} 
		}
		return ivjJLabelPortName;
	}
	private JLabel getJLabelPortSpeed() {
		if(ivjJLabelPortSpeed == null) {
			try {
				ivjJLabelPortSpeed = new javax.swing.JLabel();
				ivjJLabelPortSpeed.setName("JLabelPortSpeed");
				ivjJLabelPortSpeed.setText("Speed");
				ivjJLabelPortSpeed.setHorizontalAlignment(javax.swing.JLabel.CENTER);
			} catch (java.lang.Throwable e) {
				handleException(e);
			} 
		}
		return ivjJLabelPortSpeed;
	}
	private JLabel getJLabelSeriesId() {
		if(ivjJLabelSeriesId == null) {
			try {
				ivjJLabelSeriesId = new javax.swing.JLabel();
				ivjJLabelSeriesId.setName("JLabelSeriesId");
				ivjJLabelSeriesId.setText("Series Id");
				ivjJLabelSeriesId.setHorizontalAlignment(javax.swing.JLabel.CENTER);
			} catch (java.lang.Throwable e) {
				handleException(e);
			} 
		}
		return ivjJLabelSeriesId;
	}
	private JLabel getJLabelSeriesExtId() {
		if(jLabelSeriesExtId == null) {
			try {
				jLabelSeriesExtId = new javax.swing.JLabel();
				jLabelSeriesExtId.setName("JLabelSeriesExtId");
				jLabelSeriesExtId.setText("Extended Id");
				jLabelSeriesExtId.setHorizontalAlignment(javax.swing.JLabel.CENTER);
			} catch (java.lang.Throwable e) {
				handleException(e);
			} 
		}
		return jLabelSeriesExtId;
	}
	private JLabel getJLabelOptField() {
		if(jLabelOptField == null) {
			try {
				jLabelOptField = new javax.swing.JLabel();
				jLabelOptField.setName("JLabelOptField");
				jLabelOptField.setText("(optional)");
				jLabelOptField.setHorizontalAlignment(javax.swing.JLabel.CENTER);
			} catch (java.lang.Throwable e) {
				handleException(e);
			} 
		}
		return jLabelOptField;
	}
	private JLabel getJLabelReqField() {
		if(jLabelReqField == null) {
			try {
				jLabelReqField = new javax.swing.JLabel();
				jLabelReqField.setName("JLabelReqField");
				jLabelReqField.setText("(required)");
				jLabelReqField.setHorizontalAlignment(javax.swing.JLabel.CENTER);
			} catch (java.lang.Throwable e) {
				handleException(e);
			} 
		}
		return jLabelReqField;
	}

	private JLabel getJLabelStartYr() {
		if (ivjJLabelStartYr == null) {
			try {
				ivjJLabelStartYr = new JLabel();
				ivjJLabelStartYr.setName("JLabelStartYr");
				ivjJLabelStartYr.setText("Start Year");
				ivjJLabelStartYr.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJLabelStartYr;
	}

	private JLabel getJLabelStopBits() {
		if (ivjJLabelStopBits == null) {
			try {
				ivjJLabelStopBits = new JLabel();
				ivjJLabelStopBits.setName("JLabelStopBits");
				ivjJLabelStopBits.setText("Stop Bits");
				ivjJLabelStopBits.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJLabelStopBits;
	}

	private JMenu getJMenuDelete() {
		if (ivjJMenuDelete == null) {
			try {
				ivjJMenuDelete = new JMenu();
				ivjJMenuDelete.setName("JMenuDelete");
				ivjJMenuDelete.setText("Delete");
				// Starts disabled; it is enabled when a series is shown, after Stop, and by a
				// finished table selection outside measuring.
				ivjJMenuDelete.setEnabled(false);
				ivjJMenuDelete.setActionCommand("Delete");
				ivjJMenuDelete.add(getJMenuDeleteFixFYOG());
				ivjJMenuDelete.add(getJMenuDeleteFixLYOG());
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJMenuDelete;
	}

	private JMenuItem getJMenuDeleteFixFYOG() {
		if (ivjJMenuDeleteFixFYOG == null) {
			try {
				ivjJMenuDeleteFixFYOG = new JMenuItem();
				ivjJMenuDeleteFixFYOG.setName("JMenuDeleteFixFYOG");
				ivjJMenuDeleteFixFYOG.setMnemonic('F');
				ivjJMenuDeleteFixFYOG.setText("Fix First Yr of Growth");
				// The action command is passed unchanged to deleteSeriesMeasurements by
				// apMeasureDelete.
				ivjJMenuDeleteFixFYOG.setActionCommand("DeleteFixFYOG");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJMenuDeleteFixFYOG;
	}

	private JMenuItem getJMenuDeleteFixLYOG() {
		if (ivjJMenuDeleteFixLYOG == null) {
			try {
				ivjJMenuDeleteFixLYOG = new JMenuItem();
				ivjJMenuDeleteFixLYOG.setName("JMenuDeleteFixLYOG");
				ivjJMenuDeleteFixLYOG.setMnemonic('L');
				ivjJMenuDeleteFixLYOG.setText("Fix Last Yr of Growth");
				// The action command is passed unchanged to deleteSeriesMeasurements by
				// apMeasureDelete.
				ivjJMenuDeleteFixLYOG.setActionCommand("DeleteFixLYOG");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJMenuDeleteFixLYOG;
	}

	private JMenuItem getJMenuFileClose() {
		if (ivjJMenuFileClose == null) {
			try {
				ivjJMenuFileClose = new JMenuItem();
				ivjJMenuFileClose.setName("JMenuFileClose");
				ivjJMenuFileClose.setMnemonic('C');
				ivjJMenuFileClose.setText("Close");
				// Starts disabled until a file is opened or a series is created.
				ivjJMenuFileClose.setEnabled(false);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJMenuFileClose;
	}

	private JMenuItem getJMenuFileExit() {
		if (ivjJMenuFileExit == null) {
			try {
				ivjJMenuFileExit = new JMenuItem();
				ivjJMenuFileExit.setName("JMenuFileExit");
				ivjJMenuFileExit.setMnemonic('X');
				ivjJMenuFileExit.setText("Exit");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJMenuFileExit;
	}

	private JMenuItem getJMenuFileSave() {
		if (ivjJMenuFileSave == null) {
			try {
				ivjJMenuFileSave = new JMenuItem();
				ivjJMenuFileSave.setName("JMenuFileSave");
				ivjJMenuFileSave.setMnemonic('S');
				ivjJMenuFileSave.setText("Save (As)");
				// Starts disabled; only setMenuCheck enables it, and only while isEval is false.
				ivjJMenuFileSave.setEnabled(false);
				ivjJMenuFileSave.setActionCommand("FileSave");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJMenuFileSave;
	}

	private JMenu getJMenuHelp() {
		if (ivjJMenuHelp == null) {
			try {
				ivjJMenuHelp = new JMenu();
				ivjJMenuHelp.setName("JMenuHelp");
				ivjJMenuHelp.setText("Help");
				ivjJMenuHelp.setActionCommand("Help");
				ivjJMenuHelp.add(getJMenuItemHelpAbout());
				ivjJMenuHelp.add(getJMenuItemHelpUserGuide());
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJMenuHelp;
	}

	private JMenuItem getJMenuItemHelpAbout() {
		if (ivjJMenuItemHelpAbout == null) {
			try {
				ivjJMenuItemHelpAbout = new JMenuItem();
				ivjJMenuItemHelpAbout.setName("JMenuItemHelpAbout");
				ivjJMenuItemHelpAbout.setText("About MeasureJ2X");
				ivjJMenuItemHelpAbout.setActionCommand("About");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJMenuItemHelpAbout;
	}

	private JMenuItem getJMenuItemHelpUserGuide() {
		if (jMenuItemHelpUserGuide == null) {
			try {
				jMenuItemHelpUserGuide = new JMenuItem();
				jMenuItemHelpUserGuide.setName("JMenuItemHelpUserGuide");
				jMenuItemHelpUserGuide.setText("User Guide");
				jMenuItemHelpUserGuide.setActionCommand("UserGuide");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return jMenuItemHelpUserGuide;
	}

	private JMenu getJMenuSeries() {
		if (ivjJMenuSeries == null) {
			try {
				ivjJMenuSeries = new JMenu();
				ivjJMenuSeries.setName("JMenuSeries");
				ivjJMenuSeries.setText("Series");
				ivjJMenuSeries.add(getJMenuSeriesNew());
				ivjJMenuSeries.add(getJMenuSeriesEdit());
				ivjJMenuSeries.add(getJMenuSeriesDelete());
				ivjJMenuSeries.add(getJMenuSeriesStats());
				ivjJMenuSeries.add(getJMenuSeriesMetaDataStats());
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJMenuSeries;
	}

	private JMenuItem getJMenuSeriesDelete() {
		if (ivjJMenuSeriesDelete == null) {
			try {
				ivjJMenuSeriesDelete = new JMenuItem();
				ivjJMenuSeriesDelete.setName("JMenuSeriesDelete");
				ivjJMenuSeriesDelete.setMnemonic('D');
				ivjJMenuSeriesDelete.setText("Delete");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJMenuSeriesDelete;
	}

	private JMenuItem getJMenuSeriesEdit() {
		if (ivjJMenuSeriesEdit == null) {
			try {
				ivjJMenuSeriesEdit = new JMenuItem();
				ivjJMenuSeriesEdit.setName("JMenuSeriesEdit");
				ivjJMenuSeriesEdit.setMnemonic('E');
				ivjJMenuSeriesEdit.setText("Edit");
				// Starts disabled until a file is opened or a series is created.
				ivjJMenuSeriesEdit.setEnabled(false);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJMenuSeriesEdit;
	}

	private JMenuItem getJMenuSeriesNew() {
		if (ivjJMenuSeriesNew == null) {
			try {
				ivjJMenuSeriesNew = new JMenuItem();
				ivjJMenuSeriesNew.setName("JMenuSeriesNew");
				ivjJMenuSeriesNew.setMnemonic('N');
				ivjJMenuSeriesNew.setText("New");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJMenuSeriesNew;
	}

	private JMenuItem getJMenuSeriesShift() {
		if (ivjJMenuSeriesShift == null) {
			try {
				ivjJMenuSeriesShift = new JMenuItem();
				ivjJMenuSeriesShift.setName("JMenuSeriesShift");
				ivjJMenuSeriesShift.setText("Series");
				ivjJMenuSeriesShift.setEnabled(true);
				// The only item of the Shift menu; it opens the shift prompt in apMeasureShift.
				ivjJMenuSeriesShift.setActionCommand("Shift");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJMenuSeriesShift;
	}

	private JMenuItem getJMenuSeriesStats() {
		if (ivjJMenuSeriesStats == null) {
			try {
				ivjJMenuSeriesStats = new JMenuItem();
				ivjJMenuSeriesStats.setName("JMenuSeriesStats");
				ivjJMenuSeriesStats.setMnemonic('S');
				ivjJMenuSeriesStats.setText("Statistics");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJMenuSeriesStats;
	}

	private JMenuItem getJMenuSeriesMetaDataStats() {
		if (jMenuSeriesMetadataStats == null) {
			try {
				jMenuSeriesMetadataStats = new JMenuItem();
				jMenuSeriesMetadataStats.setName("JMenuSeriesMetadataStats");
				jMenuSeriesMetadataStats.setMnemonic('M');
				jMenuSeriesMetadataStats.setText("Metadata");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return jMenuSeriesMetadataStats;
	}

	private JMenuItem getJMenuSetupConnection() {
		if (ivjJMenuSetupConnection == null) {
			try {
				ivjJMenuSetupConnection = new JMenuItem();
				ivjJMenuSetupConnection.setName("JMenuSetupConnection");
				ivjJMenuSetupConnection.setMnemonic('C');
				ivjJMenuSetupConnection.setText("Connection");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJMenuSetupConnection;
	}

	private JMenuItem getJMenuSetupEwLwFileExt() {
		if (jMenuSetupEwLwFileExt == null) {
			try {
				jMenuSetupEwLwFileExt = new JMenuItem();
				jMenuSetupEwLwFileExt.setName("JMenuSetupEwLwFileExt");
				jMenuSetupEwLwFileExt.setMnemonic('E');
				jMenuSetupEwLwFileExt.setText("Ew/Lw File Extensions");
				//Are we in ewlw mode?
				if (!ewlw)
					jMenuSetupEwLwFileExt.setEnabled(false);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return jMenuSetupEwLwFileExt;
	}

	private JMenuItem getJMenuSetupMetaDataLines() {
		if (jMenuSetupMetaDataLines == null) {
			try {
				jMenuSetupMetaDataLines = new JMenuItem();
				jMenuSetupMetaDataLines.setName("JMenuSetupMetaDataLines");
				jMenuSetupMetaDataLines.setMnemonic('M');
				jMenuSetupMetaDataLines.setText("Metadata lines");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return jMenuSetupMetaDataLines;
	}

	private JMenuItem getJMenuSetupMeasSys() {
		if (ivjJMenuSetupMeasSys == null) {
			try {
				ivjJMenuSetupMeasSys = new JMenuItem();
				ivjJMenuSetupMeasSys.setName("JMenuSetupMeasSys");
				ivjJMenuSetupMeasSys.setMnemonic('M');
				ivjJMenuSetupMeasSys.setText("Measuring System");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJMenuSetupMeasSys;
	}

	private JMenuItem getJMenuSetupSave() {
		if (ivjJMenuSetupSave == null) {
			try {
				ivjJMenuSetupSave = new JMenuItem();
				ivjJMenuSetupSave.setName("JMenuSetupSave");
				ivjJMenuSetupSave.setMnemonic('S');
				ivjJMenuSetupSave.setText("Save Settings");
				ivjJMenuSetupSave.setActionCommand("SetupSave");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJMenuSetupSave;
	}

	private JMenu getJMenuShift() {
		if (ivjJMenuShift == null) {
			try {
				ivjJMenuShift = new JMenu();
				ivjJMenuShift.setName("JMenuShift");
				ivjJMenuShift.setText("Shift");
				ivjJMenuShift.setEnabled(false);
				ivjJMenuShift.setActionCommand("Shift");
				ivjJMenuShift.add(getJMenuSeriesShift());
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJMenuShift;
	}

	private JDesktopPane getJPanelMain() {
		// The desktop that holds the hidden measuring frame and is the parent of most dialogs; the
		// frame is added once here and shown by aDisplaySeries.
		if (ivjJPanelMain == null) {
			try {
				ivjJPanelMain = new JDesktopPane();
				ivjJPanelMain.setName("JPanelMain");
				ivjJPanelMain.setAutoscrolls(false);
				ivjJPanelMain.setOpaque(true);
				ivjJPanelMain.setDoubleBuffered(true);
				ivjJPanelMain.setBackground(new Color(204, 204, 204));
				// The tiny preferred and minimum sizes leave the desktop's size to its container.
				ivjJPanelMain.setPreferredSize(new Dimension(2, 3));
				ivjJPanelMain.setMinimumSize(new Dimension(2, 3));
				getJPanelMain().add(getJInternalFrame(), getJInternalFrame().getName());
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJPanelMain;
	}

	private JPanel getJPanelMeasure() {
		if (ivjJPanelMeasure == null) {
			try {
				ivjJPanelMeasure = new JPanel();
				ivjJPanelMeasure.setName("JPanelMeasure");
				ivjJPanelMeasure.setAutoscrolls(true);
				ivjJPanelMeasure.setOpaque(true);
				ivjJPanelMeasure.setLayout(getJPanelMeasureBorderLayout());
				ivjJPanelMeasure.setDoubleBuffered(true);
				// Toolbar at the bottom and the measurement table's scroll pane filling the rest.
				getJPanelMeasure().add(getJToolBarMeasure(), BorderLayout.SOUTH);
				getJPanelMeasure().add(getJPanelMeasureTable(), BorderLayout.CENTER);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJPanelMeasure;
	}

	private BorderLayout getJPanelMeasureBorderLayout() {
		// A new layout is built on every call; only getJPanelMeasure uses it.
		BorderLayout borderLayout = null;
		try {
			borderLayout = new BorderLayout();
			borderLayout.setVgap(0);
			borderLayout.setHgap(10);
		} catch (Throwable e) {
			handleException(e);
		}
		return borderLayout;
	}

	private JPanel getJPanelMeasureButtons() {
		if (ivjJPanelMeasureButtons == null) {
			try {
				ivjJPanelMeasureButtons = new JPanel();
				ivjJPanelMeasureButtons.setName("JPanelMeasureButtons");
				ivjJPanelMeasureButtons.setPreferredSize(new Dimension(90, 100));
				// This panel would take Start, Stop and the mode controls; a Swing component has
				// one parent, so adding them here would remove them from the toolbar.
				ivjJPanelMeasureButtons.setLayout(null);
				getJPanelMeasureButtons().add(getJButtonStartMeasure(), getJButtonStartMeasure().getName());
				getJPanelMeasureButtons().add(getJButtonDoneMeasure(), getJButtonDoneMeasure().getName());
				getJPanelMeasureButtons().add(getJLabelMeasureMode(), getJLabelMeasureMode().getName());
				getJPanelMeasureButtons().add(getJComboBoxMeasureMode(), getJComboBoxMeasureMode().getName());
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJPanelMeasureButtons;
	}

	/**
	 * Builds the file extension info panel from the measure data.
	 */
	private JPanel getJPanelEwLwInfo() {
		// The panel keeps the model present when it is built; actionPerformed rebinds it with
		// setModel before every display.
		if (jPanelEwLwInfo == null) {
			try {
				jPanelEwLwInfo = new JPanelFileExtInfo((IFileExt) getMeasureData());
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return jPanelEwLwInfo;
	}

	private JScrollPane getJPanelMeasureTable() {
		if (ivjJPanelMeasureTable == null) {
			try {
				ivjJPanelMeasureTable = new JScrollPane();
				ivjJPanelMeasureTable.setName("JPanelMeasureTable");
				ivjJPanelMeasureTable.setAutoscrolls(false);
				// The table is set as this pane's view by aDisplaySeries, and tableChanged scrolls
				// its viewport.
				ivjJPanelMeasureTable.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
				ivjJPanelMeasureTable.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				ivjJPanelMeasureTable.setAlignmentY(0.0F);
				ivjJPanelMeasureTable.setDoubleBuffered(true);
				ivjJPanelMeasureTable.setMaximumSize(new Dimension(0, 0));
				ivjJPanelMeasureTable.setVisible(true);
				ivjJPanelMeasureTable.setPreferredSize(new Dimension(400, 250));
				ivjJPanelMeasureTable.setAlignmentX(0.0F);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJPanelMeasureTable;
	}

	/**
	 * Sets up (if necessary) and returns the jpanelmeasuringsysinfo property value
	 */
	private javax.swing.JPanel getJPanelMeasuringSysInfo() {
		if (ivjJPanelMeasuringSysInfo == null) {
			try {
				ivjJPanelMeasuringSysInfo = new javax.swing.JPanel();
				ivjJPanelMeasuringSysInfo.setName("JPanelMeasuringSysInfo");
				ivjJPanelMeasuringSysInfo.setFont(new java.awt.Font("dialog", 0,	11));
				// Layout rows: 0 heading, 1 to 4 the four named readout buttons spanning both
				// columns, 5 Other with its text field, 6 precision, 7 a blank spacer, 8 OK and
				// Cancel.
				ivjJPanelMeasuringSysInfo.setLayout(new java.awt.GridBagLayout());
				ivjJPanelMeasuringSysInfo.setForeground(java.awt.Color.black);

				java.awt.GridBagConstraints constraintsJLabelDigReadoutType = new java.awt.GridBagConstraints();
				constraintsJLabelDigReadoutType.gridx = 0; constraintsJLabelDigReadoutType.gridy = 0;
				constraintsJLabelDigReadoutType.gridwidth = 2;
				constraintsJLabelDigReadoutType.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsJLabelDigReadoutType.insets = new java.awt.Insets(10, 0, 0, 60);
				getJPanelMeasuringSysInfo().add(getJLabelDigReadoutType(), constraintsJLabelDigReadoutType);

				java.awt.GridBagConstraints constraintsJRadioButtonMetronics = new java.awt.GridBagConstraints();
				constraintsJRadioButtonMetronics.gridx = 0; constraintsJRadioButtonMetronics.gridy = 1;
				constraintsJRadioButtonMetronics.gridwidth = 2;
				constraintsJRadioButtonMetronics.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsJRadioButtonMetronics.insets = new java.awt.Insets(0, 30, 0, 30);
				getJPanelMeasuringSysInfo().add(getJRadioButtonMetronics(), constraintsJRadioButtonMetronics);

				java.awt.GridBagConstraints constraintsJRadioButtonBoeckler = new java.awt.GridBagConstraints();
				constraintsJRadioButtonBoeckler.gridx = 0; constraintsJRadioButtonBoeckler.gridy = 2;
				constraintsJRadioButtonBoeckler.gridwidth = 2;
				constraintsJRadioButtonBoeckler.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsJRadioButtonBoeckler.insets = new java.awt.Insets(0, 30, 0, 30);
				getJPanelMeasuringSysInfo().add(getJRadioButtonBoeckler(), constraintsJRadioButtonBoeckler);

				java.awt.GridBagConstraints constraintsJRadioButtonAcurite = new java.awt.GridBagConstraints();
				constraintsJRadioButtonAcurite.gridx = 0; constraintsJRadioButtonAcurite.gridy = 3;
				constraintsJRadioButtonAcurite.gridwidth = 2;
				constraintsJRadioButtonAcurite.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsJRadioButtonAcurite.insets = new java.awt.Insets(0, 30, 0, 30);
				getJPanelMeasuringSysInfo().add(getJRadioButtonAcurite(), constraintsJRadioButtonAcurite);

				java.awt.GridBagConstraints constraintsJRadioButtonMeasucron = new java.awt.GridBagConstraints();
				constraintsJRadioButtonMeasucron.gridx = 0; constraintsJRadioButtonMeasucron.gridy = 4;
				constraintsJRadioButtonMeasucron.gridwidth = 2;
				constraintsJRadioButtonMeasucron.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsJRadioButtonMeasucron.insets = new java.awt.Insets(0, 30, 0, 30);
				getJPanelMeasuringSysInfo().add(getJRadioButtonMeasucron(), constraintsJRadioButtonMeasucron);

				java.awt.GridBagConstraints constraintsJRadioButtonOtherMeasSys = new java.awt.GridBagConstraints();
				constraintsJRadioButtonOtherMeasSys.gridx = 0; constraintsJRadioButtonOtherMeasSys.gridy = 5;
				constraintsJRadioButtonOtherMeasSys.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsJRadioButtonOtherMeasSys.insets = new java.awt.Insets(0, 30, 0, 0);
				getJPanelMeasuringSysInfo().add(getJRadioButtonOtherMeasSys(), constraintsJRadioButtonOtherMeasSys);

				java.awt.GridBagConstraints constraintsJTextOtherMeasSys = new java.awt.GridBagConstraints();
				constraintsJTextOtherMeasSys.gridx = 1; constraintsJTextOtherMeasSys.gridy = 5;
				constraintsJTextOtherMeasSys.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsJTextOtherMeasSys.ipady = 5;
				constraintsJTextOtherMeasSys.insets = new java.awt.Insets(0, 0, 0, 15);
				getJPanelMeasuringSysInfo().add(getJTextOtherMeasSys(), constraintsJTextOtherMeasSys);

				java.awt.GridBagConstraints constraintsJLabelMeasureSysPrecision =	new java.awt.GridBagConstraints();
				constraintsJLabelMeasureSysPrecision.gridx = 0;
				constraintsJLabelMeasureSysPrecision.gridy = 6;
			  constraintsJLabelMeasureSysPrecision.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsJLabelMeasureSysPrecision.insets = new java.awt.Insets(10, 30, 10, 30);
				getJPanelMeasuringSysInfo().add(getJLabelMeasureSysPrecision(), constraintsJLabelMeasureSysPrecision);

				java.awt.GridBagConstraints constraintsJCboxMeasSysPrecision = new java.awt.GridBagConstraints();
				constraintsJCboxMeasSysPrecision.gridx = 1; constraintsJCboxMeasSysPrecision.gridy = 6;
				constraintsJCboxMeasSysPrecision.gridwidth = 1;
				constraintsJCboxMeasSysPrecision.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsJCboxMeasSysPrecision.ipady = 5;
				constraintsJCboxMeasSysPrecision.insets = new java.awt.Insets(10, 0, 10, 30);
				getJPanelMeasuringSysInfo().add(getJComboBoxMeasSysPrecision(), constraintsJCboxMeasSysPrecision);

				java.awt.GridBagConstraints constraintsJLabel1 = new java.awt.GridBagConstraints();
				constraintsJLabel1.gridx = 1; constraintsJLabel1.gridy = 7;
				getJPanelMeasuringSysInfo().add(getJLabelBlank(), constraintsJLabel1);

				java.awt.GridBagConstraints constraintsJButtonMeasSysInfoOK = new java.awt.GridBagConstraints();
				constraintsJButtonMeasSysInfoOK.gridx = 0; constraintsJButtonMeasSysInfoOK.gridy = 8;
				constraintsJButtonMeasSysInfoOK.insets = new java.awt.Insets(15,15,10,0);
				getJPanelMeasuringSysInfo().add(getJButtonMeasSysInfoOK(), constraintsJButtonMeasSysInfoOK);

				java.awt.GridBagConstraints constraintsJButtonMeasSysInfoCancel =	new java.awt.GridBagConstraints();
				constraintsJButtonMeasSysInfoCancel.gridx = 1; constraintsJButtonMeasSysInfoCancel.gridy = 8;
				constraintsJButtonMeasSysInfoCancel.insets = new java.awt.Insets( 15,5,10,15);
				getJPanelMeasuringSysInfo().add(getJButtonMeasSysInfoCancel(), constraintsJButtonMeasSysInfoCancel);
			} catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
			}
		}
		return ivjJPanelMeasuringSysInfo;
	}

	/**
	 * Sets up (if necessary) and returns the jradiobuttonacurite property value
	 */
	private JRadioButton getJRadioButtonAcurite() {
		// Each radio button joins the shared group when it is built, which makes the buttons
		// mutually exclusive; getConfig builds all of them at startup.
		if (ivjJRadioButtonAcurite == null) {
			try {
				ivjJRadioButtonAcurite = new javax.swing.JRadioButton();
				ivjJRadioButtonAcurite.setName("JRadioButtonAcurite");
				ivjJRadioButtonAcurite.setText("Acurite");
				ivjJRadioButtonAcurite.setActionCommand("Acurite");
				ivjJRadioButtonAcurite.setHorizontalAlignment( SwingConstants.LEFT);
				getMeasureSysButtonGrp().add(ivjJRadioButtonAcurite);
			} catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
			}
		}
		return ivjJRadioButtonAcurite;
	}

	/**
	 * Sets up (if necessary) and returns the jradiobuttonboeckler property value
	 */
	private javax.swing.JRadioButton getJRadioButtonBoeckler() {
		if (ivjJRadioButtonBoeckler == null) {
			try {
				ivjJRadioButtonBoeckler = new javax.swing.JRadioButton();
				ivjJRadioButtonBoeckler.setName("JRadioButtonBoeckler");
				ivjJRadioButtonBoeckler.setBorderPainted(false);
				ivjJRadioButtonBoeckler.setSelected(false);
				ivjJRadioButtonBoeckler.setText("Boeckler");
				ivjJRadioButtonBoeckler.setHorizontalAlignment(SwingConstants.LEFT);
				getMeasureSysButtonGrp().add(ivjJRadioButtonBoeckler);
				ivjJRadioButtonBoeckler.setActionCommand("Boeckler");
			} catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
			}
		}
		return ivjJRadioButtonBoeckler;
	}

	/**
	 * Sets up (if necessary) and returns the jradiobuttonmeasucron property value
	 */
	private javax.swing.JRadioButton getJRadioButtonMeasucron() {
		if (ivjJRadioButtonMeasucron == null) {
			try {
				ivjJRadioButtonMeasucron = new javax.swing.JRadioButton();
				ivjJRadioButtonMeasucron.setName("JRadioButtonMeasucron");
				ivjJRadioButtonMeasucron.setText("Measucron");
				ivjJRadioButtonMeasucron.setActionCommand("Measucron");
				ivjJRadioButtonMeasucron.setHorizontalAlignment(SwingConstants.LEFT);
				getMeasureSysButtonGrp().add(ivjJRadioButtonMeasucron);
			} catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
			}
		}
		return ivjJRadioButtonMeasucron;
	}

	/**
	 * Sets up (if necessary) and returns the jradiobuttonmetronics property value
	 */
	private javax.swing.JRadioButton getJRadioButtonMetronics() {
		if (ivjJRadioButtonMetronics == null) {
			try {
				ivjJRadioButtonMetronics = new javax.swing.JRadioButton();
				ivjJRadioButtonMetronics.setName("JRadioButtonMetronics");
				// Starts selected, but getConfig selects the button matching the stored type right
				// after startup.
				ivjJRadioButtonMetronics.setSelected(true);
				ivjJRadioButtonMetronics.setText("Metronics");
				ivjJRadioButtonMetronics.setActionCommand("Metronics");
				ivjJRadioButtonMetronics.setHorizontalAlignment(SwingConstants.LEFT);
				getMeasureSysButtonGrp().add(ivjJRadioButtonMetronics);
			} catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
			}
		}
		return ivjJRadioButtonMetronics;
	}

	/**
	 * Sets up (if necessary) and returns the jradiobuttonothermeassys property value.
	 */
	private JRadioButton getJRadioButtonOtherMeasSys() {
		if (ivjJRadioButtonOtherMeasSys == null) {
			try {
				ivjJRadioButtonOtherMeasSys = new JRadioButton();
				ivjJRadioButtonOtherMeasSys.setName("JRadioButtonOtherMeasSys");
				ivjJRadioButtonOtherMeasSys.setText("Other");
				ivjJRadioButtonOtherMeasSys.setActionCommand("OtherMeasSys");
				getMeasureSysButtonGrp().add(ivjJRadioButtonOtherMeasSys);
			} catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
			}
		}
		return ivjJRadioButtonOtherMeasSys;
	}

	/**
	 * Sets up (if necessary) and returns the jcomboboxmeassysprecision property value
	 */
	private javax.swing.JComboBox getJComboBoxMeasSysPrecision() {
		// Offers 0.01 and 0.001 with index 1 as the default; the stored precision wins when it is
		// in the list. Example: stored "0.01" gives indexOf 0 and selects it, while an unlisted
		// value gives -1 and leaves 0.001.
		if (jCboxMeasSysPrecision == null) {
			try {
				measSysPrecisions = new Vector();
				measSysPrecisions.add("0.01"); measSysPrecisions.add("0.001");
				jCboxMeasSysPrecision = new javax.swing.JComboBox(measSysPrecisions);
				jCboxMeasSysPrecision.setName("JComboBoxMeasureSysPrecision");
				jCboxMeasSysPrecision.setSelectedIndex(1);
				int currentIndex = measSysPrecisions.indexOf(appCfg.measSysPrecision);
				if (currentIndex != -1) {
					jCboxMeasSysPrecision.setSelectedIndex(currentIndex);
				}
			} catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
			}
		}
		return jCboxMeasSysPrecision;
	}

	/**
 	 * Sets up (if necessary) and returns the jtextmeasuresysprecision property value
	 */
	private javax.swing.JTextField getJTextMeasureSysPrecision() {
		if (ivjJTextMeasureSysPrecision == null) {
			try {
				ivjJTextMeasureSysPrecision = new javax.swing.JTextField();
				ivjJTextMeasureSysPrecision.setName("JTextMeasureSysPrecision");
				ivjJTextMeasureSysPrecision.setText("0.001");
				// The stored precision replaces the literal at once, so appCfg must be loaded
				// before this field is built.
				ivjJTextMeasureSysPrecision.setText(appCfg.measSysPrecision);
			} catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
			}
		}
		return ivjJTextMeasureSysPrecision;
	}

	/**
 	 * Sets up (if necessary) and returns the jtextothermeassys property value
	 */
	private JTextField getJTextOtherMeasSys() {
		if (ivjJTextOtherMeasSys == null) {
			try {
				ivjJTextOtherMeasSys = new JTextField();
				// Text for the Other choice; apMeasSysInfo stores it as the system type and
				// getConfig refills it from a stored type that matches no fixed button.
				ivjJTextOtherMeasSys.setName("JTextOtherMeasSys");
			} catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
			}
		}
		return ivjJTextOtherMeasSys;
	}

	/**
	 * Sets up (if necessary) and returns the jtextpaneabout property value
	 */
	private JTextPane getJTextPaneAbout() {
		if (ivjJTextPaneAbout == null) {
			try {
				// Builds centred, read-only text: the name with an evaluation suffix when isEval,
				// then OS name and version, Java and VM versions and the Java home, all read from
				// system properties.
				ivjJTextPaneAbout = new JTextPane();
				ivjJTextPaneAbout.setName("JTextPaneAbout");
				ivjJTextPaneAbout.setText("");
				ivjJTextPaneAbout.setBackground(new java.awt.Color(204, 204, 192));
				ivjJTextPaneAbout.setPreferredSize(new java.awt.Dimension(275, 200));
				ivjJTextPaneAbout.setFont(new java.awt.Font("sansserif", 0, 12));
				ivjJTextPaneAbout.setEditable(false);
				Document doc = getJTextPaneAbout().getDocument();
				// The paragraph attributes are set before the insert so the inserted text is
				// centred in a sans-serif family.
				MutableAttributeSet attrs = ivjJTextPaneAbout.getInputAttributes();
				StyleConstants.setAlignment(attrs, StyleConstants.ALIGN_CENTER);
				StyleConstants.setFontFamily(attrs,"SansSerif");
				ivjJTextPaneAbout.setParagraphAttributes(attrs, true);
				StringBuffer nameMsg = new StringBuffer("\nMeasureJ2X "+version);
				if(isEval) {
					nameMsg.append("(Evaluation Version)");
				}
				String aboutMsg = nameMsg+"\n"+versionDate+"\n Copyright "+ 
				copyrightDate+" Example Software Ltd.\n"+
				"\nOS (Version): "+System.getProperty("os.name")+ 
				" ("+System.getProperty("os.version")+")"+
				"\nJava(VM Version): "+System.getProperty("java.version")+ 
				" ("+System.getProperty("java.vm.version")+")"+				 
				"\nJava home: "+System.getProperty("java.home")+
				"\n\nFor more information: info@mail.example\n";													 
				doc.insertString(doc.getLength(), aboutMsg, attrs);

			} catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
			}
		}
		return ivjJTextPaneAbout;
	}

	/**
	 * Sets up (if necessary) and returns the jtextseriesid property value
	 */
	private JTextField getJTextSeriesId() {
		if (ivjJTextSeriesId == null) {
			try {
				ivjJTextSeriesId = new JTextField();
				// The name is what apSeriesInfoButton matches to read the series id.
				ivjJTextSeriesId.setName("JTextSeriesId");
				ivjJTextSeriesId.setMinimumSize(new java.awt.Dimension(50, 19));
			} catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
			}
		}
		return ivjJTextSeriesId;
	}

	/**
	 * Sets up (if necessary) and returns the jtextseriesextid property value
	 */										
	private JTextField getJTextSeriesExtId() {
		if (jTextSeriesExtId == null) {
			try {
				jTextSeriesExtId = new JTextField();
				// The name is what apSeriesInfoButton matches to read the extended id; Enter in
				// this field submits the dialog.
				jTextSeriesExtId.setName("JTextSeriesExtId");
				jTextSeriesExtId.setMinimumSize(new java.awt.Dimension(50, 19));
			} catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
			}
		}
		return jTextSeriesExtId;
	}
	
  /**
	 * Sets up (if necessary) and returns the jtextstartyr property value
	 */
	private JTextField getJTextStartYr() {
		if (ivjJTextStartYr == null) {
			try {

				ivjJTextStartYr = new JTextField();
				// The name is what apSeriesInfoButton matches to read the start year; Enter in
				// this field submits the dialog.
				ivjJTextStartYr.setName("JTextStartYr");
				ivjJTextStartYr.setMinimumSize(new java.awt.Dimension(100, 19));
			} catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
			}
		}
		return ivjJTextStartYr;
	}
	
	/**
	 * Sets up (if necessary) and returns the measureData property value
	 */
	private MeasureData getMeasureData() {

    try {
      // On the first call the class follows the flags, with early/late wood taking precedence over
      // direct edit. Example: ewlw and newEditMode both true give MeasureDataEwLw.
      if(measureData == null){ 
        if (ewlw) {
          measureData = new MeasureDataEwLw();
          ewFileExt = ((MeasureDataEwLw) measureData).getFileExt(1);
          lwFileExt = ((MeasureDataEwLw) measureData).getFileExt(2);
        }else if(newEditMode){
        	measureData = new MeasureDataTotal();
        }else{
          measureData = new MeasureData();
        }
      } else {
      	
        // Later calls keep the metadata line count and replace the object only when its class does
        // not fit the flags; the replacement is a new, empty model, so series held by the old one
        // are dropped. Example: a MeasureData object with ewlw now true becomes a new
        // MeasureDataEwLw that gets the old count, say 3 lines.
        int metaDataLines = measureData.getMeasureMetaData().getMetaDataLines();
        // Classes are compared by exact name, so an object of any other class is kept as it is.
        if (ewlw && (measureData.getClass().getName().equals("com.valriria.tring.data.MeasureData") || measureData.getClass().getName().equals("com.valriria.tring.data.MeasureDataTotal"))) {
          measureData = new MeasureDataEwLw();
          ewFileExt = ((MeasureDataEwLw) measureData).getFileExt(1);
          lwFileExt = ((MeasureDataEwLw) measureData).getFileExt(2);
        } else if (!ewlw && newEditMode && (measureData.getClass().getName().equals("com.valriria.tring.data.MeasureDataEwLw") || measureData.getClass().getName().equals("com.valriria.tring.data.MeasureData"))) {
        	measureData = new MeasureDataTotal();
        } else if (!ewlw && !newEditMode && (measureData.getClass().getName().equals("com.valriria.tring.data.MeasureDataEwLw") || measureData.getClass().getName().equals("com.valriria.tring.data.MeasureDataTotal"))) {
          measureData = new MeasureData();
        }
        measureData.getMeasureMetaData().setMetaDataLines(metaDataLines);
      }
      // Dialogs raised by the model are parented on the desktop; this is set again on every call,
      // including for a freshly swapped model.
      measureData.setMsgParent(getJPanelMain());
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
		// On a failure during the first creation the error goes to handleException and the field
		// may still be null here.
		return measureData;
	}

	/**
	 * Sets up (if necessary) and returns the measureJMenuBar property value
	 */
	private javax.swing.JMenuBar getMeasureJMenuBar() {
		if (ivjMeasureJMenuBar == null) {
			try {
				// Menu order: File, Series, Options, Setup, Help.
				ivjMeasureJMenuBar = new javax.swing.JMenuBar();
				ivjMeasureJMenuBar.setName("MeasureJMenuBar");
				ivjMeasureJMenuBar.add(getJMenuFile());
				ivjMeasureJMenuBar.add(getJMenuSeries());
				ivjMeasureJMenuBar.add(getJMenuOptions());
				ivjMeasureJMenuBar.add(getJMenuSetup());
				ivjMeasureJMenuBar.add(getJMenuHelp());
			} catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
			}
		}
		return ivjMeasureJMenuBar;
	}

	/**
	 * Sets up (if necessary) and returns the measureSysButtonGrp property value.
	 */
	private ButtonGroup getMeasureSysButtonGrp() {
		if (measureSysButtonGrp == null) {
			try {
				measureSysButtonGrp = new ButtonGroup();
			} catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
			}
		}
		return measureSysButtonGrp;
	}

	private JMenu getJMenuOptions() {
		if (jMenuOptions == null) {
			try {
				// Options holds the initial-value prompt, decade audio, early/late wood, auto-save
				// and direct-edit checkboxes, each wired to actionPerformed in initConnections.
				jMenuOptions = new JMenu();
				jMenuOptions.setName("Options Menu");
				jMenuOptions.setText("Options");
				jMenuOptions.add(getJCheckInitValPrompt());
				jMenuOptions.add(getJCheckDecAudio());
				jMenuOptions.add(getJCheckEwLw());
				jMenuOptions.add(getJCheckAutoSaveMode());
				jMenuOptions.add(getJCheckNewEditMode());
			} catch (java.lang.Throwable ex) {
				handleException(ex);
			}
		}
		return jMenuOptions;
	}

    private ListSelectionModel getSelectionModel() {
        // valueChanged forwards only events whose source is the model returned here.
        return ivjselectionModel1;
    }

	private JScrollPane getSeriesInfoScrollPane() {
		if (ivjSeriesInfoScrollPane == null) {
			try {
				ivjSeriesInfoScrollPane = new JScrollPane();
				ivjSeriesInfoScrollPane.setName("SeriesInfoScrollPane");
				ivjSeriesInfoScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
				ivjSeriesInfoScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
				ivjSeriesInfoScrollPane.setBounds(100, 100, 500, 250);
				ivjSeriesInfoScrollPane.setPreferredSize(new Dimension(500, 250));
				// getSeriesInfoTable calls back into this getter; the field is already assigned,
				// so the call returns at once instead of recursing.
				getSeriesInfoScrollPane().setViewportView(getSeriesInfoTable());
			} catch (java.lang.Throwable ex) {
				handleException(ex);
			}
		}
		return ivjSeriesInfoScrollPane;
	}

	private JTable getSeriesInfoTable() {
		if (ivjSeriesInfoTable == null) {
			try {
				ivjSeriesInfoTable = new JTable();
				ivjSeriesInfoTable.setName("SeriesInfoTable");
				// The table's header is set as the pane's column header so it stays in place while
				// the rows scroll.
				getSeriesInfoScrollPane().setColumnHeaderView(ivjSeriesInfoTable.getTableHeader());
				getSeriesInfoScrollPane().getViewport().setBackingStoreEnabled(true);
				ivjSeriesInfoTable.setBounds(0, 0, 400, 275);
			} catch (java.lang.Throwable ex) {
				handleException(ex);
			}
		}
		return ivjSeriesInfoTable;
	}

    private SeriesTableView getSeriesTable() {
        return ivjSeriesTable;
    }

	private JMenu getJMenuSetup() {
		if (ivjSetupMenu == null) {
			try {
				ivjSetupMenu = new JMenu();
				ivjSetupMenu.setName("SetupMenu");
				// Setup holds measuring system, connection, extension, metadata lines and save
				// settings; Start disables the whole menu until the measuring frame closes.
				ivjSetupMenu.setText("Setup");
				ivjSetupMenu.add(getJMenuSetupMeasSys());
				ivjSetupMenu.add(getJMenuSetupConnection());
				ivjSetupMenu.add(getJMenuSetupEwLwFileExt());
				ivjSetupMenu.add(getJMenuSetupMetaDataLines());
				ivjSetupMenu.add(getJMenuSetupSave());
			} catch (java.lang.Throwable ex) {
				handleException(ex);
			}
		}
		return ivjSetupMenu;
	}

	public Dimension getSizeForPanel(JInternalFrame frame) {
        // Example: a frame 623 pixels wide gives 498, since 623 * 0.8 = 498.4 is truncated by the
        // cast; the height is unchanged.
        Dimension panelDim = frame.getSize();
        panelDim.width = (int)(panelDim.width*.80);
        return panelDim;
    }
	
	
	/**
	* handleException - handles all exceptions and prints to console or popups up stack
	* @param - Throwable exception
	* @return - nothing
	*/
	private void handleException(Throwable exception) {
	    // Above debug level 3 the stack trace is also printed to standard output; the dialog,
	    // parented on the applet, is shown at every level.
	    StringBuffer stackMsg = new StringBuffer("");
	    String addtlMsg = "";
	    
	    if (debug > 3) {
	    	System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	    	System.out.println("Exception message: "+exception.getMessage());
	    	System.out.println("handleException(): doing a print stack");
	    	exception.printStackTrace(System.out);
	    	System.out.println("handleException(): finished print stack");
	    }
		JOptionPane.showMessageDialog(this, "ERROR - Exception occurred.\nMessage: "+exception.toString()+"\nCause: "+addtlMsg+stackMsg, "Exception Message", JOptionPane.ERROR_MESSAGE);
	}
	
	public void init() {
		// Runs when the bean is created in main, after the frame exists. The menus, desktop and
		// listeners are built before the system properties and settings are read, so the port list
		// and file chooser, which use osName and userHomeDir, and the combo boxes that read appCfg
		// must not be built before those lines.
		try {
			setName("Measure");
			// The 640 x 430 size set here becomes the frame size in main.
			setSize(640, 430);
			setJMenuBar(getMeasureJMenuBar());
			setContentPane(getJPanelMain());
			initConnections();

			userHomeDir = System.getProperty("user.home");
			fileSeparator = System.getProperty("file.separator");
			osName = System.getProperty("os.name");
			javaVersion = System.getProperty("java.version");
			if (debug > 0) {
			  System.out.println("User Home dir = "+userHomeDir);
			  System.out.println("File Separator = "+fileSeparator);
			  System.out.println("Os Name = "+osName);
			  System.out.println("MeasureJ2X version = "+version);
			  System.out.println("Java version = "+javaVersion);
			}
			getConfig();
		} catch (java.lang.Throwable ex) {
			handleException(ex);
		}
	}
	
	private void initConnections() throws java.lang.Exception {
		// Registers this object on every control that actionPerformed tests, building each control
		// and its containers on the way.
		aWindowAdapter = new myWinAdapter();
		frame.addWindowListener(aWindowAdapter);
		
		getJMenuFileOpen().addActionListener(this);
		getJMenuFileExit().addActionListener(this);
		getJMenuFileSave().addActionListener(this);
		getJMenuFileClose().addActionListener(this);
		
		getJMenuSeriesNew().addActionListener(this);
		getJMenuSeriesEdit().addActionListener(this);
		getJTextStartYr().addActionListener(this);
		getJTextSeriesExtId().addActionListener(this);
		getJButtonSeriesInfoOK().addActionListener(this);
		getJButtonSeriesInfoCancel().addActionListener(this);
		getJMenuSeriesDelete().addActionListener(this);
		getJMenuSeriesStats().addActionListener(this);
		getJMenuSeriesMetaDataStats().addActionListener(this);
		getJComboBoxMeasureMode().addActionListener(this);
		
		getJButtonDoneMeasure().addActionListener(this);
        getJButtonStartMeasure().addActionListener(this);
		getJMenuDeleteFixFYOG().addActionListener(this);
		getJMenuDeleteFixLYOG().addActionListener(this);
		getJMenuSeriesShift().addActionListener(this);
        getJCheckManualMeasure().addActionListener(this);
        getJCheckInitValPrompt().addActionListener(this);
        getJCheckDecAudio().addActionListener(this);
        getJCheckEwLw().addActionListener(this);		
    	getJCheckMetaDataHdrs().addActionListener(this);
      	getJCheckAutoSaveMode().addActionListener(this);
        getJCheckNewEditMode().addActionListener(this);
        getJMenuSetupSave().addActionListener(this);
        getJMenuSetupMeasSys().addActionListener(this);
        getJButtonMeasSysInfoOK().addActionListener(this);
        getJButtonMeasSysInfoCancel().addActionListener(this);
        getConnectionOKButton().addActionListener(this);
        getConnectionCancelButton().addActionListener(this);
        getJMenuSetupConnection().addActionListener(this);
        getJMenuSetupEwLwFileExt().addActionListener(this);
        // the EwLw OK button is built only in EwLw mode, so force it temporarily
        boolean tmpEwLw = ewlw;
        // With ewlw forced true, getMeasureData builds a MeasureDataEwLw while the extension panel
        // is created, and that is the model the panel receives; after the flag is restored, the
        // next getMeasureData call replaces the model to match the real flags.
        ewlw = true;
        getJButtonEwLwOK().addActionListener(this);
        ewlw = tmpEwLw;
        getJMenuSetupMetaDataLines().addActionListener(this);
        getJMenuItemHelpAbout().addActionListener(this);
        // The User Guide item uses a JavaHelp listener built on getHelpBroker rather than
        // actionPerformed; it shows help for the component that fired.
        getJMenuItemHelpUserGuide().addActionListener(new CSH.DisplayHelpFromSource(getHelpBroker()));
        getJButtonAboutOK().addActionListener(this);
	}

    public boolean isDecadeAudio() {
        return decadeAudio;
    }

    public static void main(String[] args) {
    	 try {
    	    // args[0] sets debug and args[1], when present, sets init; a first argument that is
    	    // not an integer throws and is caught below, so no window is shown.
    	    if ((args.length > ARG_DEBUG)) {
    	    	 debug=Integer.valueOf(args[ARG_DEBUG]).intValue();
    	    	 if (args.length > ARG_INIT) {
    	    	 	init = Boolean.valueOf(args[ARG_INIT]).booleanValue();
    	 	     }
    	    }
    	    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    	    
    	    // create a new frame for running as an application
    	    frame = new JFrame();
    	    
    	    // Get the class for this Applet. Only a class can be instantiated
    	    // by the bean through a Class Loader. 
    	    Class cls = Class.forName("com.valriria.tring.measureJ2X.MeasureApp");
    	    
    	    // Get the classloader to ensure have a copy of the Class.
    	    ClassLoader clsLoader = cls.getClassLoader();

    		// Create the applet instance as a bean.
    		aMeasure = (MeasureApp) Beans.instantiate(clsLoader, "com.valriria.tring.measureJ2X.MeasureApp");
			// The applet fills the frame's centre and its size, set in init, becomes the frame
			// size.
			frame.getContentPane().add("Center", aMeasure);
			frame.setSize(aMeasure.getSize());
			frame.setTitle("MeasureJ2X - Tree Ring Measuring Program");
			frame.setVisible(true);
      		// Registration runs after the window is visible, so its dialogs appear over the main
      		// window and a failure exits from there.
      		ckRegistration(init);
        	} catch (java.lang.Throwable exception) {
           		System.err.println("Exception occurred in main() of javax.swing.JApplet");
           		exception.printStackTrace(System.out);
        	}
    }

    public void propertyChange(PropertyChangeEvent evt) {
    }

    private void setMeasureSysButtonGrp(ButtonGroup newValue) {
	measureSysButtonGrp = newValue;
    }

    private void setSeriesTable(SeriesTableView newValue) {
        if (ivjSeriesTable != newValue) {
            try {
                ivjSeriesTable = newValue;
            } catch (java.lang.Throwable ex) {
                handleException(ex);
            }
        }
    }
            
    /**
     * Method to handle events for the TableModelListener interface.
     * @param e javax.swing.event.TableModelEvent
     */
    public void tableChanged(TableModelEvent e) {
    	// Relies on measureTable and currentSeriesId, which aDisplaySeries sets up together with
    	// this listener.
    	JTable table = measureTable;
    	JScrollPane scrollPane = getJPanelMeasureTable();
        JViewport viewport = scrollPane.getViewport();
        MeasureSeries aSeries = (MeasureSeries)getMeasureData().getMeasureSeries().get(currentSeriesId);
        
        // Only insert events in "App-FixFYOG" mode scroll; every other event only repaints the
        // viewport.
        if (e != null && e.getType()==TableModelEvent.INSERT &&
        	aSeries.getMeasureMode().equals("App-FixFYOG")) {
	        /* 1. Add measurement to bottom of table   2. Make sure display is at bottom of JScrollPane */
	        Dimension tableSize = table.getSize();
	        if (debug == SCROLL_DEBUG) System.out.println("tableChanged finds table size x="+tableSize.width+"y="+tableSize.height);
	        // get size of table rows
	        Dimension spacing = table.getIntercellSpacing();
	     	int rowMargin = spacing.height;
			int rowHt = table.getRowHeight();
			TableModel model = table.getModel();
			int rows = model.getRowCount();
			// Estimated table height is rows times row height plus the vertical intercell spacing.
			// Example: 30 rows of 16 pixels with 1 pixel spacing give 510.
			int dataRowHt = rows * (rowHt + rowMargin);
			
			table.setSize(table.getSize().width,dataRowHt);
			
			if (debug == SCROLL_DEBUG) {
			 	System.out.println("table  rowHt="+rowHt);
			 	System.out.println("table rows = "+rows+" dataRowHt= "+dataRowHt);
			 	System.out.println("tableChanged sets table size x="+table.getSize().width+"y="+table.getSize().height);
			    System.out.println("Viewport Position x= "+viewport.getViewPosition().x+" y="+viewport.getViewPosition().y
        	                     +"\n ViewPort size x= "+viewport.getSize().width+" y= "+viewport.getSize().height
        	                     );
			}
	        
	        // data can exceed height of scroll pane viewport depending on view port size and data elements
	        int cornerY = viewport.getViewPosition().y;
	        // When the data is taller than the viewport, the requested top is data height minus
	        // viewport height minus the current offset. Example: 510, a 250 pixel viewport and
	        // offset 0 give cornerY 260; otherwise the current offset is kept.
	        if (dataRowHt > viewport.getSize().height) {
	        	cornerY = dataRowHt - viewport.getSize().height - viewport.getViewPosition().y;
	        }
	        if (debug == SCROLL_DEBUG) {
	            System.out.println("table listener requesting Position x= "+viewport.getViewPosition().x+" y="+cornerY
	                         +" width= "+viewport.getSize().width+" height= "+viewport.getSize().height);
	        }
	        Rectangle showRect = new Rectangle(viewport.getViewPosition().x, cornerY,
	                                         viewport.getSize().width, viewport.getSize().height);
	     	   
        	viewport.scrollRectToVisible(showRect);
        	
        }
        // repaint viewport which may have been altered for data view in edit mode
        viewport.repaint();
    }
    
    /**
     * Forwards selection changes of the measurement table's selection model.
     */
    public void valueChanged(ListSelectionEvent e) {
        if (e.getSource() == getSelectionModel()) {
            asTableMeasurements(e);
        }
    }
    public void resetMeasureData() {
    	// reset series data but keep the number of meta data lines
    	int metaDataLines = getMeasureData().getMeasureMetaData().getMetaDataLines();
    	measureData = null;							
    	getMeasureData().getMeasureMetaData().setMetaDataLines(metaDataLines);
    }

    public void apSetupMetaDataLines() {
    		// The prompt is prefilled with the current count and the raw text is passed on
    		// unparsed; a cancelled prompt returns null and changes nothing. Because
    		// getMeasureData and resetMeasureData carry the count over, it survives mode switches
    		// and File Close.
    		String strMetaLines = (String)
    		   JOptionPane.showInputDialog(this,
                              "Enter the number of metadata lines in the input file:",
                              "Metadata Lines", JOptionPane.PLAIN_MESSAGE, null, null,
                              new Integer(getMeasureData().getMeasureMetaData().getMetaDataLines()));
    		if (strMetaLines != null) {
    			getMeasureData().getMeasureMetaData().setMetaDataLines(strMetaLines);
    		}
    }
    
    public void apSeriesMetaDataStats() {
		JTextArea jTextAreaMetaDataStats = new JTextArea();
		// In the grouped modes each group's metadata is listed under a heading numbered from 0
		// between separator lines; otherwise the single metadata list is printed line by line.
		if (ewlw || newEditMode) {
			for (int dataGrpIndex = 0; dataGrpIndex < ((MeasureDataGrp)getMeasureData()).getSize(); dataGrpIndex++) {
					ArrayList initText = getMeasureData().getMeasureMetaData(dataGrpIndex).getMetaData();
					jTextAreaMetaDataStats.append("Meta Data for series group ("+dataGrpIndex+")\n");
					jTextAreaMetaDataStats.append("==============================================================\n");
					Iterator i = initText.iterator();
					while (i.hasNext()) {
						jTextAreaMetaDataStats.append((String)i.next()+"\n");
					}
					jTextAreaMetaDataStats.append("==============================================================\n");
			}
		} else {
			ArrayList initText = getMeasureData().getMeasureMetaData().getMetaData();
			Iterator i = initText.iterator();
			while (i.hasNext()) {
				jTextAreaMetaDataStats.append((String)i.next()+"\n");
			}
		}		
		// The visible row count follows the metadata line count of the default metadata object.
		jTextAreaMetaDataStats.setRows(getMeasureData().getMeasureMetaData().getMetaDataLines());
		JOptionPane.showMessageDialog(this, jTextAreaMetaDataStats ,
	                        "Series Meta Data", JOptionPane.PLAIN_MESSAGE, null);
    }

    public void apHelpUserGuide() throws HelpSetException {
	// Builds the broker on first use from the help set found through the class loader; failures in
	// building the help set are thrown to the caller.
	if (helpBroker == null) {
	    final String helpHS = "mj2x.hs";           // name of help set
	    ClassLoader cl = this.getClass().getClassLoader();
	    URL hsURL = HelpSet.findHelpSet(cl, helpHS);
	    HelpSet hs = new HelpSet(null, hsURL);
	    helpBroker = hs.createHelpBroker();

	}
	new CSH.DisplayHelpFromSource( helpBroker );
    }


public HelpBroker getHelpBroker() {
    // Same lookup as apHelpUserGuide, but a failure goes to handleException and the method returns
    // null; a built broker is cached in the shared field.
    if (helpBroker == null) {
	try {
	    final String helpHS = "mj2x.hs";           // name of help set
	    ClassLoader cl = this.getClass().getClassLoader();
	    URL hsURL = HelpSet.findHelpSet(cl, helpHS);
	    HelpSet hs = new HelpSet(null, hsURL);
	    helpBroker = hs.createHelpBroker();
	} catch (java.lang.Throwable ex) {	
		handleException(ex);
	}
    }
    return helpBroker;
}



/**
 * Enables the menu item with the given value unless the check flag is set, which disables it.
 */
void setMenuCheck(boolean p_check, JMenuItem p_menu, boolean p_menuValue) {
    // Example: setMenuCheck(true, item, true) disables the item, while setMenuCheck(false, item,
    // true) enables it. Called with isEval, so while isEval is set File Save stays disabled.
    if (!p_check) {
	p_menu.setEnabled(p_menuValue);
    } else {
	p_menu.setEnabled(false);
    }
}


class myWinAdapter extends WindowAdapter {
    /**
     * Ends the application: unsaved edits prompt a save unless isEval is set, then both the manual
     * and the port measuring are stopped, the port is closed and the process exits.
     */
    public void windowClosing(WindowEvent ev) {
            if (editFlag && !isEval) {
            	int result = JOptionPane.showConfirmDialog(getJPanelMain() ,
                       "Warning.  There is data that has not been saved.\nSave data before exiting?",
                       "Confirm Exit", JOptionPane.YES_NO_OPTION );
				// Yes runs apFileSave, and cancelling inside it still continues to exit; No exits
				// without saving.
				if (result == JOptionPane.YES_OPTION) apFileSave();
            } 
            try {
                if (debug > 2) System.out.println("Attempting to close port before exiting");
                // stopMeasuring is called with both values of the manual flag, so both kinds of
                // measuring stop whatever the checkbox shows.
                aMeasure.getMeasureData().stopMeasuring(manualMeasure);	// stop old measuring	  	
                aMeasure.getMeasureData().stopMeasuring(!manualMeasure);	// stop new measuring 
           		MeasureSystem ms = aMeasure.getMeasureData().getMeasureSystem();
                if (ms != null) ms.closePort();
                // At debug level 5 or more the process keeps running after the window closes.
                if (debug < NO_EXIT_DEBUG) System.exit(0);   // if debug < n then exit
            } catch (Exception e) {
            	// Any failure while stopping or closing still ends the process.
            	System.exit(0);
            }
    }
 } 
}
