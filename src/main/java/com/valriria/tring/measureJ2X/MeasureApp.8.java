package com.valriria.tring.measureJ2X;

import com.valriria.tring.data.MeasureData;
import com.valriria.tring.data.MeasureDataGrp;
import com.valriria.tring.data.MeasureSeries;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.swing.ButtonGroup;
import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class MeasureApp extends JApplet implements ListSelectionListener, TableModelListener,
                                                  ActionListener, PropertyChangeListener {
    private static MeasureApp aMeasure = null;
    private static JFrame frame = null;
    private myWinAdapter aWindowAdapter = null;

    private JMenu jMenuOptions = null;
    private JMenu ivjSetupMenu = null;
    private MeasureData measureData = null;
    private ButtonGroup measureSysButtonGrp;
    private JScrollPane ivjSeriesInfoScrollPane = null;
    private JTable ivjSeriesInfoTable = null;
    private boolean manualMeasure = false;
    private String version = "V4.2";								// MeasureJ2X version
    String javaVersion = null;
    String osName = null;
    String userHomeDir = null;
    String fileSeparator = null;
    private JTable measureTable = null;
    private String currentSeriesId = null;
    private boolean decadeAudio = true;
    private boolean ewlw = false;
    private boolean newEditMode = false;

    private static int NO_EXIT_DEBUG = 5;					// if this value is exceeded on debug, don't exit program
    private static int SCROLL_DEBUG = 3;					// if debug = 3 then only debug for scroll functions
    private static int debug = 0;								// debug messages and features
    private static boolean init = false;						// reset program to initial defaults after release
    private static int ARG_DEBUG=0, ARG_INIT=1;			// positions for command line parameters

    private ListSelectionModel ivjselectionModel1 = null;
    private SeriesTableView ivjSeriesTable = null;
    protected boolean editFlag = false;
    private HelpBroker helpBroker;
    private static boolean isEval = false;

	private JMenu getJMenuOptions() {
		if (jMenuOptions == null) {
			try {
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
				// ivjSeriesInfoScrollPane was assigned at line 102, so this call returns the pane
				// under construction instead of recursing. getSeriesInfoTable also calls back into
				// getSeriesInfoScrollPane and depends on the same ordering, so the field must be
				// set before either call.
				getSeriesInfoScrollPane().setViewportView(getSeriesInfoTable());
			} catch (java.lang.Throwable ex) {
				// As with the menus, a failure leaves the half-configured pane in the field, and
				// it is returned from then on.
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
				// If the table is built first, this call builds the pane. The pane then asks for
				// the table again, and gets it because ivjSeriesInfoTable was already set at line
				// 119. Moving that assignment below this line would make the two getters loop.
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
        Dimension panelDim = frame.getSize();
        // Component.getSize returns a new Dimension, so changing it leaves the frame untouched.
        // Only the width is scaled. Example: an 800x600 frame gives 640x600.
        panelDim.width = (int)(panelDim.width*.80);
        return panelDim;
    }
	
	
	/**
	* handleException - handles all exceptions and prints to console or popups up stack
	* @param - Throwable exception
	* @return - nothing
	*/
	private void handleException(Throwable exception) {
	    int debug = 0;
	    int stackTraceLevel = debug;
	    StringBuffer stackMsg = new StringBuffer("");
	    String addtlMsg = "";
	    
	    if (debug > 3) {
	    	System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	    	System.out.println("Exception message: "+exception.getMessage());
	    	System.out.println("handleException(): doing a print stack");
	    	exception.printStackTrace(System.out);
	    	System.out.println("handleException(): finished print stack");
	    }
		// The dialog is shown for every exception, with this applet as its parent.
		JOptionPane.showMessageDialog(this, "ERROR - Exception occurred.\nMessage: "+exception.toString()+"\nCause: "+addtlMsg+stackMsg, "Exception Message", JOptionPane.ERROR_MESSAGE);
	}
	
	public void init() {
		try {
			setName("Measure");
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
		aWindowAdapter = new myWinAdapter();
		// frame is static and main creates it before the applet is instantiated, so it must
		// already exist here.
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
        ewlw = true;
        getJButtonEwLwOK().addActionListener(this);
        // Restore the user's setting. The forced true only lasts while the button is fetched.
        ewlw = tmpEwLw;
        getJMenuSetupMetaDataLines().addActionListener(this);
        getJMenuItemHelpAbout().addActionListener(this);
        // User Guide opens help straight through the broker instead of going through
        // actionPerformed.
        getJMenuItemHelpUserGuide().addActionListener(new CSH.DisplayHelpFromSource(getHelpBroker()));
        getJButtonAboutOK().addActionListener(this);
	}

    public boolean isDecadeAudio() {
        return decadeAudio;
    }

    public static void main(String[] args) {
    	 try {
    	    // The first argument is the debug level and the second is the init flag. For example,
    	    // "3 true" gives scroll-only debugging and init = true. A non-numeric debug level
    	    // throws, is caught below, and the window is never shown. Boolean.valueOf treats
    	    // anything except "true" (in any case) as false.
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
			frame.getContentPane().add("Center", aMeasure);
			frame.setSize(aMeasure.getSize());
			frame.setTitle("MeasureJ2X - Tree Ring Measuring Program");
			frame.setVisible(true);
      		ckRegistration(init);
        	} catch (java.lang.Throwable exception) {
           		System.err.println("Exception occurred in main() of javax.swing.JApplet");
           		exception.printStackTrace(System.out);
        	}
        	return;
    }

    public void propertyChange(PropertyChangeEvent evt) {
    }

    private void setMeasureSysButtonGrp(ButtonGroup newValue) {
	measureSysButtonGrp = newValue;
    }

    private void setSeriesTable(SeriesTableView newValue) {
        // Assign only when the reference actually changes.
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
    	JTable table = measureTable;
    	JScrollPane scrollPane = getJPanelMeasureTable();
        JViewport viewport = scrollPane.getViewport();
        MeasureSeries aSeries = (MeasureSeries)getMeasureData().getMeasureSeries().get(currentSeriesId);
        
        // The null check covers only e. For an INSERT, currentSeriesId must name a series in the
        // map, because aSeries is used without a null check.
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
			// Each row takes its height plus the vertical intercell spacing. Example: 20 rows of
			// 16 px with a 1 px margin give 20*(16+1) = 340 px.
			int dataRowHt = rows * (rowHt + rowMargin);
			
			// Grow the table to the full row height so the viewport has the whole extent before
			// scrolling.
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
	        if (dataRowHt > viewport.getSize().height) {
	        	// Example: with 340 px of rows, a 200 px viewport and the view at y=0, cornerY is
	        	// 340-200-0 = 140. If the view is already at y=100, it is 40. When the rows fit in
	        	// the viewport, cornerY keeps the current y.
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
        // Only events from the stored selection model are forwarded. Events from other selection
        // sources are ignored.
        if (e.getSource() == getSelectionModel()) {
            asTableMeasurements(e);
        };
    }
    public void resetMeasureData() {
    	// reset series data but keep the number of meta data lines
    	int metaDataLines = getMeasureData().getMeasureMetaData().getMetaDataLines();
    	measureData = null;							
    	getMeasureData().getMeasureMetaData().setMetaDataLines(metaDataLines);
    }

    public void apSetupMetaDataLines() {
    		String strMetaLines = (String)
    		   JOptionPane.showInputDialog(this,
                              "Enter the number of metadata lines in the input file:",
                              "Metadata Lines", JOptionPane.PLAIN_MESSAGE, null, null,
                              new Integer(getMeasureData().getMeasureMetaData().getMetaDataLines()));
    		// null means the user cancelled, so the current count stays. Otherwise the entered
    		// text is passed through as-is. The dialog's default value is the current count.
    		if (strMetaLines != null) {
    			getMeasureData().getMeasureMetaData().setMetaDataLines(strMetaLines);
    		}
    }
    
    public void apSeriesMetaDataStats() {
		JTextArea jTextAreaMetaDataStats = new JTextArea();
		if (ewlw || newEditMode) {
			// In EwLw or new edit mode, getMeasureData must return a MeasureDataGrp, or this cast
			// throws a ClassCastException.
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
		// The row count comes from the default metadata, even when several groups plus their
		// separator lines are listed.
		jTextAreaMetaDataStats.setRows(getMeasureData().getMeasureMetaData().getMetaDataLines());
		JOptionPane.showMessageDialog(this, jTextAreaMetaDataStats ,
	                        "Series Meta Data", JOptionPane.PLAIN_MESSAGE, null);
    }

    /**
     * Unlike getHelpBroker, a help set failure here propagates to the caller as HelpSetException.
     */
    public void apHelpUserGuide() throws HelpSetException {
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
    // Built once on first use. If building fails, the error is reported and null is returned, and
    // the next call tries again.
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
    // A true check flag always disables the item, whatever p_menuValue is.
    if (!p_check) {
	p_menu.setEnabled(p_menuValue);
    } else {
	p_menu.setEnabled(false);
    }
}


class myWinAdapter extends WindowAdapter {
    public void windowClosing(WindowEvent ev) {
            // The save prompt appears only when there are unsaved edits and this is not an
            // evaluation copy. Answering No skips the save, but the program still shuts down.
            if (editFlag && !isEval) {
            	int result = JOptionPane.showConfirmDialog(getJPanelMain() ,
                       "Warning.  There is data that has not been saved.\nSave data before exiting?",
                       "Confirm Exit", JOptionPane.YES_NO_OPTION );
				if (result == JOptionPane.YES_OPTION) apFileSave();
            } 
            try {
                if (debug > 2) System.out.println("Attempting to close port before exiting");
                // Stop is called with both flag values so that measuring ends whichever mode is
                // active.
                aMeasure.getMeasureData().stopMeasuring(manualMeasure);	// stop old measuring	  	
                aMeasure.getMeasureData().stopMeasuring(!manualMeasure);	// stop new measuring 
           		MeasureSystem ms = aMeasure.getMeasureData().getMeasureSystem();
                if (ms != null) ms.closePort();
                // At debug 5 or more, closing the window does not call System.exit.
                if (debug < NO_EXIT_DEBUG) System.exit(0);   // if debug < n then exit
            } catch (Exception e) {
            	// Any failure while stopping or closing the port still ends the program, whatever
            	// the debug level.
            	System.exit(0);
            }
    }
 } 
}
