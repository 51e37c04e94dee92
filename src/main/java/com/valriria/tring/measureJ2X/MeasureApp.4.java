package com.valriria.tring.measureJ2X;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.comm.CommPortIdentifier;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Applet that builds its settings dialogs and menu check items lazily. Each getX() creates its
 * component on the first call and returns the cached instance on every later call. Every getter
 * catches Throwable and passes it to handleException. The field is assigned before any step that
 * can fail, so a failed build leaves a half-built component cached, and later calls return it
 * without retrying.
 */
public class MeasureApp extends javax.swing.JApplet implements javax.swing.event.ListSelectionListener,
        javax.swing.event.TableModelListener, java.awt.event.ActionListener, java.beans.PropertyChangeListener {
    /**
     * Owner of every dialog created here. If it is still null when a dialog is built, Swing gives
     * that dialog a shared hidden owner frame instead.
     */
    private static javax.swing.JFrame frame = null;
    private javax.swing.JDialog ivjJDialogPortInfo = null;
    private javax.swing.JPanel ivjJDialogPortInfoContentPanel = null;
    private javax.swing.JComboBox ivjJComboBoxPortName = null;
    private javax.swing.JComboBox ivjJComboBoxDataBits = null;
    private javax.swing.JComboBox ivjJComboBoxParityType = null;
    private javax.swing.JComboBox ivjJComboBoxStopBits = null;
    private javax.swing.JCheckBoxMenuItem jCheckOptionInitValPrompt = null;
    private JDialog ivjJDialogMeasSysInfo = null;
    private MeasureAppCfg appCfg = null;
    String osName = null;
    private static boolean portNameSpecialFlag = true;
    private javax.swing.JComboBox ivjJComboBoxMeasureMode = null;
    private javax.swing.JComboBox ivjJComboBoxPortSpeed = null;
    private javax.swing.JDialog ivjJDialogAbout = null;
    private javax.swing.JPanel ivjJDialogContentPaneAbout = null;
    private javax.swing.JCheckBoxMenuItem ivjJCheckOptionMetaDataHdrs = null;
    private JDialog jDialogEwLwInfo = null;
    private boolean initValPrompt = true;

    private javax.swing.JCheckBoxMenuItem getJCheckInitValPrompt() {
        if (jCheckOptionInitValPrompt == null) {
            try {
                jCheckOptionInitValPrompt = new javax.swing.JCheckBoxMenuItem();
                jCheckOptionInitValPrompt.setName("JCheckOptionInitValPrompt");
                jCheckOptionInitValPrompt.setText("Initial Value Prompt");
                jCheckOptionInitValPrompt.setEnabled(true);
                jCheckOptionInitValPrompt.setActionCommand("InitValPrompt");
                jCheckOptionInitValPrompt.setSelected(true);
                // Keeps initValPrompt equal to the item's initial checked state. Both start as
                // true.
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
                // Every combo box in the port dialog uses the same 90x27 preferred and minimum
                // size, so the value column lines up in the GridBagLayout.
                ivjJComboBoxDataBits.setPreferredSize(new java.awt.Dimension(90, 27));
                ivjJComboBoxDataBits.setMinimumSize(new java.awt.Dimension(90, 27));
                ivjJComboBoxDataBits.setActionCommand("dataBits");
                ivjJComboBoxDataBits.addItem("7");
                ivjJComboBoxDataBits.addItem("8");
                // appCfg must be set before the first call, or the catch swallows the failure and
                // the box keeps its default first entry. The saved value is matched by equals
                // against the String entries "7" and "8". Any other value leaves "7" selected.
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
                ivjJComboBoxMeasureMode.setSelectedItem("Append-Fix FYOG");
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
                // Same rule as data bits: only an exact match with one of the five parity names
                // changes the selection from "none".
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
                // Debug printing is off while this is 0. Set it above 0 to trace the port
                // enumeration on stdout.
                int myDebug = 0;
                int nSerPorts = 0;
                // portNameSpecialFlag is static, so it is shared by every instance. Once one
                // instance finds no serial ports and clears it, every later instance skips
                // enumeration and goes straight to the fixed fallback names.
                if (this.portNameSpecialFlag) {
                    java.util.Enumeration portList = CommPortIdentifier.getPortIdentifiers();
                    CommPortIdentifier portId;
                    while (portList.hasMoreElements()) {
                        portId = (CommPortIdentifier) portList.nextElement();
                        // Only serial ports are listed. Other port types from the enumeration are
                        // skipped and not counted in nSerPorts.
                        if (portId.getPortType() == CommPortIdentifier.PORT_SERIAL) {
                            nSerPorts += 1;
                            if (myDebug > 0) {
                                System.out.println("Adding port");
                            }
                            ivjJComboBoxPortName.addItem(portId.getName());
                        }
                    }
                    // The saved port is selected only when at least one real port was listed. On a
                    // non-editable JComboBox, setSelectedItem ignores a value that equals none of
                    // the entries, and the first entry stays selected.
                    if (nSerPorts > 0) {
                        ivjJComboBoxPortName.setSelectedItem(appCfg.portName);
                    } else {
                        if (myDebug > 0) {
                            System.out.println("Found no ports");
                        }
                        // This modal error dialog can appear while the Connection Settings panel
                        // is still being built, because this getter is first called from
                        // getJDialogPortInfoContentPanel.
                        JOptionPane.showMessageDialog(this.getJPanelMain(),
                                "ERROR: No serial ports found on this system. \nContinuing with default serial ports but you will probably not "
                                        + "be able to measure.",
                                "getJComboBoxPortNames(): Port Name List Error", JOptionPane.ERROR_MESSAGE);
                        // Clearing the flag here lets the fallback block below run in this same
                        // call, so the combo box is never left empty when enumeration finds
                        // nothing.
                        portNameSpecialFlag = false;
                    }
                }
                // This block runs in two cases: the flag was already false on entry, or
                // enumeration just found no ports. When enumeration did find ports it is skipped,
                // so detected and fallback names never mix.
                if (portNameSpecialFlag == false) {
                    // osName must be set before the first call. If it is null, startsWith throws,
                    // the catch below swallows the exception, and the box is returned with no
                    // entries.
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
                // Only the six listed speeds can be restored from appCfg. A saved speed outside
                // 300–19200 leaves "300" selected.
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
                // Stop bits are offered as strings, so "1.5" is kept exactly with no numeric
                // conversion here.
                ivjJComboBoxStopBits.addItem("1.5");
                ivjJComboBoxStopBits.addItem("2");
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
                // The dialog is cached and only disposed on close, so the same instance can be
                // shown again later.
                ivjJDialogAbout.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
                ivjJDialogAbout.setBounds(1031, 561, 375, 325);
                // Modal, so the caller is blocked until the user closes the dialog.
                ivjJDialogAbout.setModal(true);
                ivjJDialogAbout.setTitle("About MeasureJ2X");
                // This self-call returns at once because the field was assigned above. Moving the
                // assignment below this line would cause unbounded recursion.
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
                // Safe self-calls, because the panel field was assigned before this line.
                getJDialogContentPaneAbout().add(getJTextPaneAbout(), getJTextPaneAbout().getName());
                getJDialogContentPaneAbout().add(getJButtonAboutOK(), getJButtonAboutOK().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJDialogContentPaneAbout;
    }

    /**
     * A new FlowLayout is built on every call and not cached. If construction fails, null is
     * returned.
     */
    private java.awt.FlowLayout getJDialogContentPaneAboutFlowLayout() {
        java.awt.FlowLayout ivjJDialogContentPaneAboutFlowLayout = null;
        try {
            ivjJDialogContentPaneAboutFlowLayout = new java.awt.FlowLayout();
            // 25-pixel gaps on both axes space the text pane and the OK button apart.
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
                // Safe self-call, because the field was assigned before this line.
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
                // Only the size is set, not a position, so the dialog opens at the default window
                // location rather than at fixed bounds like the others.
                jDialogEwLwInfo.setSize(200, 175);
                jDialogEwLwInfo.setModal(true);
                jDialogEwLwInfo.setTitle("Ew/Lw File Extensions");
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
                // Building the content panel here also builds every port combo box. That is where
                // port enumeration and its error dialog happen.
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
                // Cells are placed by gridx/gridy, not by the order of add calls. Rows 0–4 are
                // label/value pairs (name, speed, data bits, stop bits, parity) and row 5 holds
                // OK/Cancel. The data-bits and speed boxes are added last but still appear in rows
                // 2 and 1.
                ivjJDialogPortInfoContentPanel.setLayout(new java.awt.GridBagLayout());
                GridBagConstraints constraintsJLabelPortName = new java.awt.GridBagConstraints();
                constraintsJLabelPortName.gridx = 0;
                constraintsJLabelPortName.gridy = 0;
                // Only row 0 gets a 15-pixel top inset, which separates the first row from the
                // dialog edge.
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
                // A 20-pixel top inset separates the buttons from the parity row above.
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
}
