package com.valriria.tring.measureJ2X;

import com.valriria.tring.data.IMeasureSeries;
import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * This is the main window of the measuring application. It lazily builds its Swing components,
 * saves and loads the configuration, runs the start/stop measuring cycle, and performs the
 * registration check.
 */
public class MeasureApp extends JApplet implements ListSelectionListener, 
				   TableModelListener, ActionListener,
				   PropertyChangeListener {

    private static MeasureApp aMeasure = null;
    private static JFrame frame =null;

    private JMenuItem ivjFileMenuOpen1 = null;
    private JMenu ivjFileMenu = null;
    private JButton ivjJButtonStartMeasure = null;
    private JButton ivjJButtonDoneMeasure = null;
    private JButton ivjConnectionCancelButton = null;
    private JButton ivjConnectionOKButton = null;

    private JButton ivjJButtonSeriesInfoCancel = null;
    private JButton ivjJButtonSeriesInfoOK = null;
    private JButton ivjJButtonMeasSysInfoCancel = null;
    private JButton ivjJButtonMeasSysInfoOK = null;

    private JButton jButtonEwLwOK = null;

    
    private JCheckBox jCheckBoxManualMeasure = null;
    private JCheckBoxMenuItem jCheckOptionNewEditMode = null;
    private JCheckBoxMenuItem jCheckOptionAutoSaveMode = null;
    private boolean manualMeasure = false;
    private MeasureAppCfg appCfg =null;
    private String cfgFname = "mj2xCfg.ser";

    String osName = null;
    private static boolean portNameSpecialFlag = true;

    private JTable measureTable = null;
    private String currentSeriesId = null;
    private boolean ewlw = false;
    private boolean newEditMode = false;
    private boolean autoSaveMode = false;

    private static int debug = 0;

    private JButton ivjJButtonAboutOK = null;
    private JCheckBoxMenuItem ivjJCheckOptionEarlyLate = null;
    private JCheckBoxMenuItem ivjJCheckDecAudio = null;
    private boolean initValPrompt = true;

    private static boolean isEval = false;

    /**
     * This handles both the Start ("Measure") and Stop ("Done") buttons, told apart by their
     * action command. The main panel is repainted after either one.
     */
    public void apSeriesMeasureButton(ActionEvent event) {
        String msg = null;
        boolean result;

	if (event.getActionCommand().equals("Measure")) { 
	    if (debug > 1) System.out.println("Measure  pressed");

		if (!aSetupMeasureMode()) return;
		String tmpPortName = null;
		// On Mac the configured port name gets " Port" appended, but only when portNameSpecialFlag
		// is false; otherwise the saved name is used unchanged.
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
		// Measuring still starts when no port opened, as long as manual entry is on. If the ports
		// failed and manual entry is off, nothing changes and no message is shown.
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
	
			// While measuring, Start, the mode combo, Delete, Shift and Setup stay disabled so the
			// series cannot be restructured under incoming values. Only Stop is enabled.
			this.getJButtonStartMeasure().setEnabled(false);
			this.getJComboBoxMeasureMode().setEnabled(false);
			this.getJButtonDoneMeasure().setEnabled(true);
			this.getJMenuDelete().setEnabled(false);
			this.getJMenuShift().setEnabled(false);
			this.getJMenuSetup().setEnabled(false);
		        result = getMeasureData().getMeasurements(currentSeriesId, 
									initValPrompt, manualMeasure);
	     }
	} else if (event.getActionCommand().equals("Done")) { 

	    if (debug > 1) System.out.println("Measure Done pressed");
	    getMeasureData().suspendMeasuring(manualMeasure);
	    getJButtonStartMeasure().setEnabled(true);
	    getJComboBoxMeasureMode().setEnabled(true);
	    getJMenuDelete().setEnabled(true);
	    getJMenuShift().setEnabled(true);
	    getJButtonDoneMeasure().setEnabled(false);

	    // The selection is cleared after stopping so Delete stays disabled until the user selects
	    // again.
	    measureTable.getSelectionModel().clearSelection();
	} 
        getJPanelMain().repaint(); 
    }

    public void apSeriesStats(ActionEvent event) {
      TableModel seriesInfoModel=null;

	String msg = null;
	try {
		seriesInfoModel = getMeasureData().getStatisticsTable();
    	} catch ( java.lang.Throwable ivjExc ) {
	   System.err.println("apStatisticsStats: cannot get summary table (AWTException thrown)");
	   handleException(ivjExc);
	}
	// The dialog title depends on the source: the File Open item gets the input-file wording, and
	// any other source gets plain "Series Statistics".
	getSeriesInfoTable().setModel(seriesInfoModel);
	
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
           // Writes the whole appCfg object to cfgFname, which getConfig reads back at startup.
           // Any failure is reported in a dialog and never rethrown.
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

    /**
     * Returns false, after telling the user why, when measuring must not start. Insert mode needs
     * exactly one selected cell as the insertion point. Any other mode clears the selection so a
     * stale selection has no effect.
     */
    public boolean aSetupMeasureMode() {
	IMeasureSeries aSeries = (IMeasureSeries) 
				getMeasureData().getMeasureSeries().get(currentSeriesId);
	
	if (aSeries.getMeasureMode().startsWith("Ins")) {
	    int nCol = measureTable.getSelectedColumnCount();
	    int nRow = measureTable.getSelectedRowCount();
	    // A multi-cell or multi-row selection is rejected, because the insert point must be a
	    // single cell.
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
	    // The series can refuse the start cell, and then measuring is not started.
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
	ListSelectionModel lsm = (ListSelectionModel)event.getSource();

        // Delete is enabled only after the selection settles, when it is non-empty, and when Stop
        // is disabled. An enabled Stop button is how this class tells that a measurement is
        // running.
        if (!event.getValueIsAdjusting() &&
            !lsm.isSelectionEmpty() &&
            !getJButtonDoneMeasure().isEnabled()) {
            getJMenuDelete().setEnabled(true);
	}
    }

  private static void ckRegistration(boolean init) {
	Registration ivjreg = null;
	boolean create = false;
	boolean regResult;

	ivjreg = new Registration();

	// create is only assigned false here, so this branch is taken only for an evaluation copy. It
	// shows a notice and skips the registration check.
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
		// The application exits with status -1 when the registration check fails.
		System.exit(-1);
	    } 
	    frame.invalidate();
	    frame.validate();
	    frame.repaint();
	}
  }
	/**
	 * The measuring port is closed before the JVM exits so it is released.
	 */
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

    private void getConfig() {

      try {
        FileInputStream fs = new FileInputStream(cfgFname);
        ObjectInputStream is = new ObjectInputStream(fs);
           // The configuration is a serialized MeasureAppCfg read from cfgFname. That path is
           // relative, so it resolves against the working directory.
           appCfg = (MeasureAppCfg) is.readObject();
           is.close();
        fs.close();
	    
	if (debug > 1) System.out.println("Loading saved configuration");

      } catch (FileNotFoundException e) {
	// A missing file is the normal first-run case, so defaults are used without any warning.
	appCfg = new MeasureAppCfg();
      } catch (Exception e) {
        // Any other failure, such as a saved object from an incompatible class version, warns the
        // user and falls back to defaults.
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
		// Each getter builds its component once on first call and returns the same instance
		// afterwards. A construction failure goes to handleException, and the field may then be
		// null or partly configured.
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
				// The button is not created here. It comes from the EwLw dialog, whose content
				// pane must be a JPanelFileExtInfo for this cast to succeed.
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
				// This "Done" action command is the string apSeriesMeasureButton compares against
				// to stop measuring.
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
				// This "Measure" action command is the string apSeriesMeasureButton compares
				// against to start measuring.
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
			// Decade audio starts selected, unlike the other option items, which start unchecked.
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
				// The flag is reset together with the unchecked item, so the field and the menu
				// state agree from first use.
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
                        // Same as ewlw, the flag and the unchecked menu item start out in
                        // agreement.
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
                        // Same as ewlw, the flag and the unchecked menu item start out in
                        // agreement.
                        newEditMode = false;
                } catch (java.lang.Throwable ivjExc) {
                        handleException(ivjExc);
                }
        }
        return jCheckOptionNewEditMode;
    }
}
