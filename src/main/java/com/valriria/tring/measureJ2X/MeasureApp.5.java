package com.valriria.tring.measureJ2X;
import com.valriria.tring.data.MeasureData;
import com.valriria.tring.data.MeasureDataGrp;
import com.valriria.tring.data.dataReadException;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionListener;
import javax.swing.JApplet;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelListener;

/**
 * An applet that listens for list selection, table model, action and property change events. Each
 * Swing part is built lazily by its getter on first call and reused after that.
 */
public class MeasureApp extends JApplet implements ListSelectionListener, TableModelListener, ActionListener, java.beans.PropertyChangeListener {
	//*** Member Variables

	private static JFrame frame = null;

	//** Graphical Components **//

	private JFileChooser ivjJFileChooser1 = null;
	private MeasureData measureData = null;

	private JInternalFrame ivjJInternalFrame = null;
	private JLabel ivjJLabelPortName = null;
	private JLabel ivjJLabelPortSpeed = null;
	private JLabel ivjJLabelParity = null;
	private JDialog ivjJDialogSeriesInfo = null;
	private JLabel ivjJLabelSeriesId = null;
	private JLabel jLabelSeriesExtId = null;
	private JLabel jLabelOptField = null;
	private JLabel jLabelReqField = null;
	private JLabel jLabelMeasuring = null;

	private JToolBar jToolBarMeasure = null;
	private JLabel ivjJLabelDataBits = null;

	private JLabel ivjJLabelBlank = null;

	//Measure sys fields
	private JLabel ivjJLabelMeasureSysPrecision = null;
	private JLabel jLabelDigReadoutType = null;

	/**
	 * Kept in step with the manual-measure check box, and reset to false with it when the
	 * measuring frame closes.
	 */
	private boolean manualMeasure = false;

	String userHomeDir = null;
	String fileSeparator = null;
	/**
	 * In this mode and in new edit mode, the frame only closes once the measure data passes its
	 * validity check.
	 */
	private boolean ewlw = false;
	//New Edit mode
	private boolean newEditMode = false;

	/**
	 * When set, closing the frame saves the file, except in evaluation mode.
	 */
	private boolean autoSaveMode = false;

	/**
	 * Values above 1 print a line when the internal frame is created.
	 */
	private static int debug = 0;

	private JMenuBar ivjJInternalFrameMenuBar = null;
	private JLabel ivjJLabelMeasureMode = null;

	private JPanel ivjJDialogSeriesInfoContent = null;

	//Evaluation mode
	private static boolean isEval = false;
	/**
	 * Any failure goes to handleException, and the getter then returns whatever the field holds,
	 * which may be null or only partly set up.
	 */
	private JDialog getJDialogSeriesInfo() {
		if(ivjJDialogSeriesInfo == null) {
			try {
				ivjJDialogSeriesInfo = new JDialog(frame);
				ivjJDialogSeriesInfo.setName("JDialogSeriesInfo");
				ivjJDialogSeriesInfo.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				ivjJDialogSeriesInfo.setResizable(false);
				ivjJDialogSeriesInfo.setBounds(698, 567, 300, 200);
				// Modal, so the caller is blocked until the user closes the series dialog.
				ivjJDialogSeriesInfo.setModal(true);
				ivjJDialogSeriesInfo.setTitle("Series Information");
				// The field is already assigned here, so the getter returns this same dialog and
				// does not build another.
				getJDialogSeriesInfo().setContentPane(getJDialogSeriesInfoContent());
				// Pressing Enter in the dialog triggers the OK button.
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

				// Grid rows: 0 is the series id, 1 the start year, 2 the extended id with its
				// "(optional)" note in column 2, and 3 the OK and Cancel buttons.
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
				// The field is already set, so this getter returns the panel being built.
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
				ivjJFileChooser1 = new JFileChooser(userHomeDir);
				ivjJFileChooser1.setName("JFileChooser1");
				// Hidden files are listed as well.
				ivjJFileChooser1.setFileHidingEnabled(false);
				// The "rwl" extension appears in both filters, so those files show up under either
				// choice.
				MyFileFilter rawFileFilter = new MyFileFilter(new String[] {"raw", "rwl", "rawf"}, "Raw Measurements (*.raw, *.rwl, *.rawf)");
				ivjJFileChooser1.addChoosableFileFilter(rawFileFilter);
				MyFileFilter ewlwFileFilter = new MyFileFilter(new String[] {"rwl", "ewr", "lwr"}, "Raw, Ew and Lw  Measurements (*.rwl, *.ewr, *.lwr)");
				ivjJFileChooser1.addChoosableFileFilter(ewlwFileFilter);
				// The raw filter is selected when the chooser first opens.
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
				// Closing is left to the listener below, so the frame can stay open when the data
				// is not valid.
				ivjJInternalFrame.setDefaultCloseOperation(JInternalFrame.DO_NOTHING_ON_CLOSE);
				ivjJInternalFrame.setAutoscrolls(false);
				ivjJInternalFrame.setIconifiable(false);
				ivjJInternalFrame.setVisible(true);
				ivjJInternalFrame.setMaximumSize(new java.awt.Dimension(2400, 2400));
				ivjJInternalFrame.setMenuBar(getJInternalFrameJMenuBar());
				ivjJInternalFrame.setPreferredSize(new java.awt.Dimension(620, 350));
				ivjJInternalFrame.setAlignmentX(0.0F);
				// The field is already assigned, so the getter returns this frame.
				getJInternalFrame().setContentPane(getJPanelMeasure());
				// The frame is built hidden, and the code that starts a measuring session shows
				// it.
				ivjJInternalFrame.setVisible(false);
				ivjJInternalFrame.addInternalFrameListener(new InternalFrameAdapter() {

					public void internalFrameClosing(InternalFrameEvent ev) {
						try {
        
							// These locals hide the fields of the same name. Here frame is the
							// internal frame that raised the event, not the static owner window.
							MeasureData measureData = getMeasureData();
							JInternalFrame frame = (JInternalFrame) ev.getSource();
    
							// The result is not used. If the data is invalid, the check is
							// expected to throw dataReadException. In these modes the data must be
							// a MeasureDataGrp, or the cast throws ClassCastException, which this
							// handler does not catch.
							if(ewlw || newEditMode)
								((MeasureDataGrp) measureData).isDataValid();
    
							// Autosave runs before measuring stops and the port closes, so the
							// file is written while the session is still intact.
							if(autoSaveMode && !isEval)
								autoFileSave();
							//Stop measuring in both manual and auto mode
							getMeasureData().stopMeasuring(manualMeasure);
							// Passing the flag and then its negation calls stopMeasuring with both
							// true and false, whatever mode is active.
							getMeasureData().stopMeasuring(!manualMeasure);
							MeasureSystem ms = getMeasureData().getMeasureSystem();
							// No measure system means there is no port to close.
							if(ms != null) {
								ms.closePort();
								ms.setInitialized(false);
							}
							frame.setVisible(false);
							getJPanelMain().repaint();
							// These menus are enabled again here, after the session ends.
							getJMenuFile().setEnabled(true);
							getJMenuSetup().setEnabled(true);
							getJMenuSeriesNew().setEnabled(true);
							getJMenuSeriesDelete().setEnabled(true);
							getJMenuSeriesEdit().setEnabled(true);
							// The next session starts with manual measuring off.
							getJCheckManualMeasure().setSelected(false);
							manualMeasure = false;
						} catch (dataReadException e) {
							javax.swing.JOptionPane.showMessageDialog(getJPanelMain(), (e.getMessage() + "\nThere must be an early wood and late wood measurement for every year before you can close the measuring window."), "Measuring Error", javax.swing.JOptionPane.ERROR_MESSAGE);
							// The frame is shown again so the user can correct the data before
							// trying to close it once more.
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
				ivjJInternalFrameMenuBar.add(getJMenuDelete());
				ivjJInternalFrameMenuBar.add(getJMenuShift());
				// The glue pushes the manual-measure check box to the right edge of the menu bar.
				ivjJInternalFrameMenuBar.add(javax.swing.Box.createHorizontalGlue());
				// The component's name is passed as the layout constraint.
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
				Component gap = javax.swing.Box.createHorizontalStrut(10);
				jToolBarMeasure = new javax.swing.JToolBar();
				jToolBarMeasure.setName("JToolBarMeasure");
				jToolBarMeasure.setVisible(true);
				jToolBarMeasure.add(getJLabelMeasuring());
				jToolBarMeasure.add(gap);
				jToolBarMeasure.add(getJButtonStartMeasure());
				jToolBarMeasure.add(javax.swing.Box.createHorizontalStrut(10));
				jToolBarMeasure.add(getJButtonDoneMeasure());
				// The glue pushes the mode label and combo box to the right end of the toolbar.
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
				// Style 0 is Font.PLAIN.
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
}
