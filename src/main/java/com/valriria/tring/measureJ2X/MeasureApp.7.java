package com.valriria.tring.measureJ2X;
import com.valriria.tring.data.MeasureData;
import com.valriria.tring.data.MeasureDataEwLw;
import com.valriria.tring.data.MeasureDataTotal;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.util.Vector;
import javax.swing.ButtonGroup;
import javax.swing.JApplet;
import javax.swing.JComboBox;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelListener;
import javax.swing.text.Document;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * MeasureJ2X application
 */
public class MeasureApp extends JApplet implements ListSelectionListener, TableModelListener, ActionListener, PropertyChangeListener {

	/**
	 * Each component field stays null until its getter first builds it; code should go through the
	 * getters, not the fields.
	 */
	private JMenuBar ivjMeasureJMenuBar = null;
	private MeasureData measureData = null;
	private JTextField ivjJTextStartYr = null;
	private JTextField ivjJTextSeriesId = null;
	private JTextField jTextExtSeriesId = null;
	private JTextField ivjJTextMeasureSysPrecision = null;
	private JPanel ivjJPanelMeasuringSysInfo = null;
	private JComboBox jCboxMeasSysPrecision = null;

	private MeasureAppCfg appCfg = null;
	private String version = "V4.2";
	private String versionDate = "February 16, 2010";
	private String copyrightDate = "2007-2010";
	private boolean ewlw = false;
	private String ewFileExt;
	private String lwFileExt;
	private boolean newEditMode = false;

	private Vector measSysPrecisions = null;
	
	private ButtonGroup measureSysButtonGrp;

	private JRadioButton ivjJRadioButtonAcurite = null;
	private JRadioButton ivjJRadioButtonBoeckler = null;
	private JRadioButton ivjJRadioButtonMetronics = null;
	private JRadioButton ivjJRadioButtonMeasucron = null;
	private JTextPane ivjJTextPaneAbout = null;
	private JRadioButton ivjJRadioButtonOtherMeasSys = null;
	private JTextField ivjJTextOtherMeasSys = null;

	/**
	 * This is static, so it is shared by every instance and only changes the about text's name
	 * line.
	 */
	private static boolean isEval = false;

	/**
	 * Sets up (if necessary) and returns the jpanelmeasuringsysinfo property value
	 */
	private javax.swing.JPanel getJPanelMeasuringSysInfo() {
		if (ivjJPanelMeasuringSysInfo == null) {
			try {
				// The field is assigned before any setup, so the getJPanelMeasuringSysInfo() calls
				// below return this same panel instead of recursing. If setup throws partway,
				// handleException gets it and the partly filled panel is returned; later calls see
				// a non-null field and never retry.
				ivjJPanelMeasuringSysInfo = new javax.swing.JPanel();
				ivjJPanelMeasuringSysInfo.setName("JPanelMeasuringSysInfo");
				// Style 0 is Font.PLAIN.
				ivjJPanelMeasuringSysInfo.setFont(new java.awt.Font("dialog", 0,	11));
				ivjJPanelMeasuringSysInfo.setLayout(new java.awt.GridBagLayout());
				ivjJPanelMeasuringSysInfo.setForeground(java.awt.Color.black);

				java.awt.GridBagConstraints constraintsJLabelDigReadoutType = new java.awt.GridBagConstraints();
				constraintsJLabelDigReadoutType.gridx = 0; constraintsJLabelDigReadoutType.gridy = 0;
				constraintsJLabelDigReadoutType.gridwidth = 2;
				constraintsJLabelDigReadoutType.fill = java.awt.GridBagConstraints.HORIZONTAL;
				// Insets are top, left, bottom, right; the 60 on the right narrows the label.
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
				// The Other button and its text field share row 5. The button takes column 0 and
				// the field takes column 1, so neither spans both columns like the rows above.
				constraintsJRadioButtonOtherMeasSys.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsJRadioButtonOtherMeasSys.insets = new java.awt.Insets(0, 30, 0, 0);
				getJPanelMeasuringSysInfo().add(getJRadioButtonOtherMeasSys(), constraintsJRadioButtonOtherMeasSys);

				java.awt.GridBagConstraints constraintsJTextOtherMeasSys = new java.awt.GridBagConstraints();
				constraintsJTextOtherMeasSys.gridx = 1; constraintsJTextOtherMeasSys.gridy = 5;
				constraintsJTextOtherMeasSys.fill = java.awt.GridBagConstraints.HORIZONTAL;
				// ipady adds 5 pixels to the field's preferred height so it lines up with the
				// combo box below.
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
				// This fills row 7, column 1, between the precision row and the OK/Cancel row.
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
		if (ivjJRadioButtonAcurite == null) {
			try {
				ivjJRadioButtonAcurite = new javax.swing.JRadioButton();
				ivjJRadioButtonAcurite.setName("JRadioButtonAcurite");
				ivjJRadioButtonAcurite.setText("Acurite");
				ivjJRadioButtonAcurite.setActionCommand("Acurite");
				ivjJRadioButtonAcurite.setHorizontalAlignment( SwingConstants.LEFT);
				// Each radio getter adds its button to the shared group, so the group is created
				// on the first such call.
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
				// Metronics is the only button selected at creation, so it is the default choice.
				// Its ButtonGroup keeps at most one of the measuring-system buttons selected.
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
				// The action command differs from the label. getActionCommand returns
				// "OtherMeasSys", not "Other".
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
		if (jCboxMeasSysPrecision == null) {
			try {
				// The combo box is built on this Vector, so its item order is the order added
				// here.
				measSysPrecisions = new Vector();
				measSysPrecisions.add("0.01"); measSysPrecisions.add("0.001");
				jCboxMeasSysPrecision = new javax.swing.JComboBox(measSysPrecisions);
				jCboxMeasSysPrecision.setName("JComboBoxMeasureSysPrecision");
				jCboxMeasSysPrecision.setSelectedIndex(1);
				// Index 1 ("0.001") stays selected unless the configured precision equals one of
				// the listed strings exactly. For example, "0.01" selects index 0, while "0.010"
				// is not found and leaves index 1. appCfg must be set before the first call.
				// Otherwise the exception goes to handleException after the combo box already
				// exists, and it is returned with index 1.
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
				ivjJTextPaneAbout = new JTextPane();
				ivjJTextPaneAbout.setName("JTextPaneAbout");
				ivjJTextPaneAbout.setText("");
				ivjJTextPaneAbout.setBackground(new java.awt.Color(204, 204, 192));
				ivjJTextPaneAbout.setPreferredSize(new java.awt.Dimension(275, 200));
				ivjJTextPaneAbout.setFont(new java.awt.Font("sansserif", 0, 12));
				ivjJTextPaneAbout.setEditable(false);
				// The field is already set, so this getter call returns the pane under
				// construction rather than building another.
				Document doc = getJTextPaneAbout().getDocument();
				// The input attributes are centered and then applied to the whole paragraph. The
				// replace flag true drops any earlier paragraph attributes, so the about text is
				// centered.
				MutableAttributeSet attrs = ivjJTextPaneAbout.getInputAttributes();
				StyleConstants.setAlignment(attrs, StyleConstants.ALIGN_CENTER);
				StyleConstants.setFontFamily(attrs,"SansSerif");
				ivjJTextPaneAbout.setParagraphAttributes(attrs, true);
				// With isEval set, the suffix is appended with no space, giving "\nMeasureJ2X
				// V4.2(Evaluation Version)".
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
				// The document is empty after setText(""), so inserting at its length puts the
				// message at the start with the centered attributes.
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
		if (jTextExtSeriesId == null) {
			try {
				jTextExtSeriesId = new JTextField();
				jTextExtSeriesId.setName("JTextSeriesExtId");
				jTextExtSeriesId.setMinimumSize(new java.awt.Dimension(50, 19));
			} catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
			}
		}
		return jTextExtSeriesId;
	}
	
  /**
	 * Sets up (if necessary) and returns the jtextstartyr property value
	 */
	private JTextField getJTextStartYr() {
		if (ivjJTextStartYr == null) {
			try {

				ivjJTextStartYr = new JTextField();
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
      if(measureData == null){ 
        if (ewlw) {
          measureData = new MeasureDataEwLw();
          // ewFileExt and lwFileExt are only refreshed when a MeasureDataEwLw is created here, so
          // in the other modes they keep whatever values they last had.
          ewFileExt = ((MeasureDataEwLw) measureData).getFileExt(1);
          lwFileExt = ((MeasureDataEwLw) measureData).getFileExt(2);
        }else if(newEditMode){
        	measureData = new MeasureDataTotal();
        }else{
          measureData = new MeasureData();
        }
      } else {
      	
        // The metadata line count is read before the data object may be replaced, so it carries
        // over to the new instance. Read it after the swap and a fresh object's own count would be
        // written back.
        int metaDataLines = measureData.getMeasureMetaData().getMetaDataLines();
        // Class names are compared as exact strings, so a subclass of these types never matches
        // and is kept. The ewlw test comes first, so when ewlw and newEditMode are both set the
        // data becomes MeasureDataEwLw. When the current type already fits the mode, no branch
        // runs and the object is kept as is.
        if (ewlw && (measureData.getClass().getName().equals("com.valriria.tring.data.MeasureData") || measureData.getClass().getName().equals("com.valriria.tring.data.MeasureDataTotal"))) {
          measureData = new MeasureDataEwLw();
          ewFileExt = ((MeasureDataEwLw) measureData).getFileExt(1);
          lwFileExt = ((MeasureDataEwLw) measureData).getFileExt(2);
        } else if (newEditMode && (measureData.getClass().getName().equals("com.valriria.tring.data.MeasureDataEwLw") || measureData.getClass().getName().equals("com.valriria.tring.data.MeasureData"))) {
        	measureData = new MeasureDataTotal();
        } else if (!ewlw && !newEditMode && (measureData.getClass().getName().equals("com.valriria.tring.data.MeasureDataEwLw") || measureData.getClass().getName().equals("com.valriria.tring.data.MeasureDataTotal"))) {
          measureData = new MeasureData();
        }
        // This runs whether or not the object was replaced, so it also rewrites the same count
        // onto an unchanged instance.
        measureData.getMeasureMetaData().setMetaDataLines(metaDataLines);
      }
      // This runs on every call, not just on creation, so a kept or replaced data object always
      // reports to the current main panel.
      measureData.setMsgParent(getJPanelMain());
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
		return measureData;
	}

	/**
	 * Sets up (if necessary) and returns the measureJMenuBar property value
	 */
	private javax.swing.JMenuBar getMeasureJMenuBar() {
		if (ivjMeasureJMenuBar == null) {
			try {
				ivjMeasureJMenuBar = new javax.swing.JMenuBar();
				ivjMeasureJMenuBar.setName("MeasureJMenuBar");
				// Menus appear left to right in the order they are added.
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
	
}
