/*
 * Runs a trial-or-registration check for a Swing application and shows the dialogs that go with
 * it. check() reads a serialized RegData from a file in the working directory and parses its four
 * labelled strings into fields. From which fields are blank it decides between first run, trial
 * and registered copy, and on a first run it records today's date and an installation identifier.
 * A modal main dialog has a Register button that opens a second dialog, whose Okay handler
 * compares the typed key with the hex MD5 of the pass phrase plus the name, then stores name and
 * mac and saves. setParent must be called before check, and ckDate must run before the main dialog
 * is first built, because that dialog's text includes expireDate.
 */
package com.valriria.tring.measureJ2X;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicBorders;

class Registration
        implements java.awt.event.ActionListener {
    /**
     * Relative name, so the file streams in read and save resolve it against the process's working
     * directory.
     */
    String regFname = "mj2xReg.ser";               // registration file name
    /**
     * Fed into MD5 ahead of the name in getKey and ahead of the first digest in getMac, so
     * changing it changes every expected key and mac.
     */
    String passPhrase = "CHANGE_ME_PASS_PHRASE";
    /**
     * Holds the four labelled strings ("Date: ...", "Name: ...", "Key: ...", "Dir: ...") that save
     * serializes and read replaces; parse strips the labels into the fields below.
     */
    RegData regCfg = new RegData();

    /**
     * Unlabelled values; check resets them to null and parse fills only non-blank entries, so
     * their null pattern is how check tells first run, trial and registered apart.
     */
    String name;
    String date;
    String key;
    String dir;
    /**
     * Set by ckDate in the long US form, such as "May 7, 1997", and copied into the main dialog's
     * message when that dialog is first built.
     */
    String expireDate;
    /**
     * Shared MD5 instance; each digest() call resets it, so getKey and getMac start from an empty
     * state. Stays null when initialize cannot obtain MD5.
     */
    MessageDigest md = null;

    // -- process parameter
    int debug = 0;             // 0 prints nothing; higher values print more messages
    /**
     * Owner of the main dialog and of every message box; set through setParent before check runs.
     */
    private Frame parent;
    private boolean create = false;
    private javax.swing.JPanel ivjJDialogContentPane = null;
    private javax.swing.JLabel ivjJLabelKey = null;
    private javax.swing.JLabel ivjJLabelName = null;
    private javax.swing.JDialog ivjJDialogRegInfo = null;
    private javax.swing.JDialog ivjJDialogRegMain = null;
    private javax.swing.JTextField ivjJTextRegKey = null;
    private javax.swing.JTextField ivjJTextRegName = null;
    private JButton ivjJButtonRegInfoCancel = null;
    private JButton ivjJButtonRegInfoOK = null;
    private JButton ivjJButtonRegister = null;
    private JPanel ivjJDialogContentPaneRegMain = null;
    private JTextArea ivjJTextRegMsg = null;
    private JButton ivjJButtonRegMainCancel = null;
    private JButton ivjJButtonRegMainOkay = null;

    /**
     * Outcome of the last Okay in the info dialog; check ORs it into its result after the modal
     * main dialog has closed.
     */
    public boolean regValid = false;
public Registration() {
    super();
    initialize();
}
/**
 * Compares by identity with the cached buttons; each getter creates its button once, so it returns
 * the same instance that initConnections wired to this listener.
 */
public void actionPerformed(java.awt.event.ActionEvent e) {
    if (e.getSource() == getJButtonRegister())
        connEtoM1(e);
    if (e.getSource() == getJButtonRegMainOkay())
        xRegMainOkay2Dispose(e);
    if (e.getSource() == getJButtonRegMainCancel())
        xRegMainCancel2Dispose(e);
    if (e.getSource() == getJButtonRegInfoCancel())
        regInfoCancel2Dispose(e);
    // Receives the value apRegInfoButton has already stored in regValid itself.
    if (e.getSource() == getJButtonRegInfoOK())
        regValid = apRegInfoButton(e);
}
/**
 * Handles the registration info dialog buttons; on "Okay" validates the entered name and key.
 */
public boolean apRegInfoButton(ActionEvent actionEvent) {
    // Receives the typed key; stays null if no component named JTextRegKey is found.
    String digestString = null;
    JDialog dialog = this.getJDialogRegInfo();

    // Only the info OK button carries the "Okay" command; anything else just closes the dialog and
    // returns false.
    if (actionEvent.getActionCommand().equals("Okay")) {
        // -- get valid registration info
        Component[] components = dialog.getContentPane().getComponents();

        // Finds the fields by the component names set in getJTextRegKey and getJTextRegName.
        for (int i = 0; i < components.length; i++) {
            if (components[i].getName().equals("JTextRegKey")) {
                digestString = ((JTextField) components[i]).getText();
                if (debug > 1) System.out.println("got key: " + key);
            } else if (components[i].getName().equals("JTextRegName")) {
                this.name = ((JTextField) components[i]).getText();
                if (debug > 0) System.out.println("got name: " + this.name);
            }
        }

        // -- close dialog
        dialog.dispose();
        this.parent.repaint();

        // -- generate mac key string
        byte[] digestKey = getKey(this.name);
        // Expected key is the lowercase hex of MD5(passPhrase + name), 32 characters; dashes in
        // the typed key are removed first, so a grouped form like "0123-4567-..." matches the
        // plain one.
        String ckDigestString = byteArrayToHexStr(digestKey);
        if (ckDigestString.equals(stripDashes(digestString))) {
            // -- valid key, check mac
            key = getMac(this.name);
            if (ckKey()) {
                // -- valid key & mac, set registration information
                save();
                JOptionPane.showMessageDialog(this.parent, "Registration successful.", "Registration Message", JOptionPane.INFORMATION_MESSAGE);
                regValid = true;
                // Closing the modal main dialog lets check continue past its show call and read
                // regValid.
                this.getJDialogRegMain().dispose();
                this.parent.repaint();

                return true;

            } else {
                // -- mac failed
                JOptionPane.showMessageDialog(this.parent, "ERROR - cannot generate valid registration information.", "Registration Error", JOptionPane.INFORMATION_MESSAGE);
                regValid = false;
                this.getJDialogRegMain().dispose();
                this.parent.repaint();
                // Brings the main dialog back so the user can register again or cancel.
                this.getJDialogRegMain().show();

                return false;
            }
        } else {
            // key failed
            this.parent.repaint();
            regValid = false;
            JOptionPane.showMessageDialog(this.parent, "ERROR - invalid registration information.", "Registration Error", JOptionPane.INFORMATION_MESSAGE);
            // The info dialog is already gone; the main dialog is brought forward so the user can
            // retry or cancel.
            this.getJDialogRegMain().show();

            return false;
        }
    } else {
        // -- close dialog
        dialog.dispose();
        this.parent.repaint();

        return false;
    }
}
/**
 * Reads and validates the registration file (mj2xReg.ser).
 * On the first run the current date and installation directory are recorded
 * and the registration dialog is shown. During the trial the registration
 * dialog is shown as well; a stored name and key are checked against the mac.
 * The installation directory must match on every run after the first.
 *
 * @param init if true, only writes an initial registration file
 * @return true if the key, the trial date or a registration made in the dialog is valid
 */
public boolean check(boolean init) {
    // When true, the first-run date is the fixed past date on the next line instead of today, so
    // ckDate reports an expired trial.
    boolean test = false;       //set this to true for testing purposes

        // test date
    String testDate = "April 07, 1997";

    // Cleared so values from an earlier call cannot leak into the state tests below, since parse
    // sets only non-blank entries.
    this.date = null;
    this.name = null;
    this.key = null;
    this.dir = null;


    boolean keyValid = false;
    boolean dateValid = false;
    boolean register = false;
    boolean first = false;
    String msg = null;

    // -- create registration file
    if (init) {
        // Writes the current regCfg without reading the file first, so an existing file is
        // overwritten.
        this.save();
        JOptionPane.showMessageDialog(this.parent, "Successfully created initial reg file.", "Registration Error", JOptionPane.ERROR_MESSAGE);

        return false;
    }

    // read replaces regCfg; on a missing or unreadable file it has already shown its own message,
    // and this adds a second one.
    boolean readResult = this.read();

    if (!readResult) {
        JOptionPane.showMessageDialog(this.parent, "ERROR - invalid registration information."
                                      + "\nCould not read registration information", "Registration Error", JOptionPane.ERROR_MESSAGE);

        return false;
    }

    boolean parseResult = this.parse();

    if (debug > 0) System.out.println("Parse results= " + parseResult);

    if (!parseResult) {
        JOptionPane.showMessageDialog(this.parent, "ERROR - invalid registration information."
                                      + "\nCould not parse registration information", "Registration Error", JOptionPane.ERROR_MESSAGE);

        return false;
    }

    // All four blank means a fresh file, taken as the first run.
    if ((this.date == null) && (this.name == null) && (this.key == null) && (this.dir == null)) {
        first = true;
        if (debug > 0) System.out.println("first time");

        // Long US form, the same format ckDate parses back.
        DateFormat df = DateFormat.getDateInstance(DateFormat.LONG, Locale.US);
        if (!test)
            this.regCfg.date = "Date: " + df.format(new Date());
        else
            this.regCfg.date = "Date: " + testDate;

        this.regCfg.dir = "Dir: " + this.getDir();
        if (debug > 0) System.out.println("set date: " + this.regCfg.date);
        if (debug > 0) System.out.println("set dir: " + this.regCfg.dir);

        // if first time
        if (debug > 0) System.out.println("saving reg info for first time");
        // Saves the new date and dir, then parse copies them into this.date and this.dir so ckDate
        // can read the date.
        this.save();
        this.parse();

        int dateResult = this.ckDate();

        // On the first run any parsable date counts as valid, expired or not, and the main dialog
        // is shown; ckDate returns 1 for today's date and 2 only with the test date.
        if (dateResult > 0) {
            dateValid = true;
            register = true;
        } else {
            dateValid = false;
            register = false;
        }
    } else if ((this.name == null) && (this.key == null) && (this.date != null) && (this.dir != null)) {
        // -- trial: date and directory stored, no name or key yet
        int dateResult = this.ckDate();
        // -1 (unparsable date) ends the check; 2 (expired) still shows the main dialog but leaves
        // dateValid false, so only a registration made there can make check return true.
        if (dateResult <= 0) {
            JOptionPane.showMessageDialog(this.parent, "ERROR - invalid registration information."
                                          + "\n\nCould not get date from registration information.", "Registration Error", JOptionPane.ERROR_MESSAGE);

            return false;
        } else {
            register = true;
            if (dateResult == 1)
                dateValid = true;
        }
    } else if ((this.name != null) && (this.key != null)) {
        // Name and key present: a registered copy, valid only when the key equals the mac
        // recomputed from the name; the date is not consulted.
        keyValid = this.ckKey();
    } else {
        // Any other mix, such as a name without a key or a date without a dir, is rejected.
        JOptionPane.showMessageDialog(this.parent, "ERROR - invalid registration information."
                                      + "\nInformation not valid for trial or registration.", "Registration Error", JOptionPane.ERROR_MESSAGE);

        return false;
    }

    // -- chk directory if not first run
    if (!first) {
        // Must equal the identifier stored on the first run; a different JRE path, OS name,
        // version or architecture fails the check even with a valid key.
        String ckDir = this.getDir();

        if (!ckDir.equals(this.dir)) {
            // -- invalid installation
            JOptionPane.showMessageDialog(this.parent, "ERROR - invalid registration information."
                                          + "\nInstallation information not valid.", "Registration Error", JOptionPane.ERROR_MESSAGE);

            return false;
        }
    }

    // show() on this modal dialog blocks until it is disposed, so regValid already reflects the
    // info dialog when the next line reads it.
    if (register)
        this.getJDialogRegMain().show();

    // Example: an expired trial (dateValid false) where the user registers successfully has
    // regValid true, so check returns true.
    boolean returnResult = keyValid || dateValid || this.regValid;

    if (debug > 0) System.out.println("check finishing with "
                                      + "keyValid= " + keyValid
                                      + " dateValid= " + dateValid
                                      + " register = " + register
                                      + " regValid = " + this.regValid);

    return (returnResult);
}
/**
 * Computes the trial expiry date (one month after the saved date).
 * @return 1 if the trial has not expired, 2 if it has, -1 if the saved date cannot be parsed
 */
private int ckDate() {

    // Now; the trial counts as running while the expiry is not before this instant.
    GregorianCalendar nowCalen = new GregorianCalendar();

    if (this.debug > 0) System.out.println("today's month is " + nowCalen.get(Calendar.MONTH));

    try {
        DateFormat df = DateFormat.getDateInstance(DateFormat.LONG, Locale.US);
        // The returned Date is ignored; parse fills the format's own calendar, which the next line
        // reads as the saved date.
        df.parse(this.date);
        GregorianCalendar expireCal = (GregorianCalendar) df.getCalendar();

        // roll moves only the month without carrying into the year, hence the next line: "December
        // 15, 1998" becomes January 15, 1998 and then January 15, 1999, while "April 7, 1997"
        // becomes "May 7, 1997". Rolling January 31 keeps the day within February's length.
        expireCal.roll(Calendar.MONTH, true);
        if (expireCal.get(Calendar.MONTH) == Calendar.JANUARY) expireCal.roll(Calendar.YEAR, true);
        this.expireDate = df.format(expireCal.getTime());
        if (this.debug > 0) System.out.println("expire Date is:" + this.expireDate);

        // An expiry equal to or after now is still inside the trial.
        if (expireCal.before(nowCalen) == false) {
            return 1;
        } else {
            if (debug > 0) System.out.println("trial period expired; need to reg");
            return 2;
        }

    } catch (java.text.ParseException parseExc) {
        if (this.debug > 0) System.out.println("caught exception parsing saved date");
        // Reached when the saved date text does not match the long US format.
        return -1;
    }

}
/**
 * Checks the key against the mac computed for the name and stores both in regCfg when they match.
 */
private boolean ckKey() {
    // -- get mac for name
    String macString = getMac(this.name);

    // A null mac shows the key error; a mismatch returns false without a message.
    if (macString != null) {

        // -- compare macs
        if (macString.equals(this.key)) {
            if (debug > 0) System.out.println("keys are equal");
            // Labels are put back so regCfg holds the form parse expects when save writes it.
            regCfg.name = "Name: " + this.name;
            regCfg.key = "Key: " + this.key;
            return true;
        } else
            return false;
    } else {
        if (debug > 0) System.out.println("keys not equal");
        JOptionPane.showMessageDialog(this.parent, "ERROR - invalid registration key.", "Registration Error", JOptionPane.ERROR_MESSAGE);
        return false;
    }
}
/**
 * Calls apRegInfoButton, reporting any exception.
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC3(ActionEvent arg1) {
    // The result is discarded, so regValid changes only through what apRegInfoButton assigns
    // itself.
    try {
        this.apRegInfoButton(arg1);
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}
/**
 * Calls apRegInfoButton, reporting any exception.
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC4(ActionEvent arg1) {
    // Same as connEtoC3: the returned boolean is dropped.
    try {
        this.apRegInfoButton(arg1);
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}
/**
 * Shows the registration info dialog over the main registration dialog.
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoM1(ActionEvent arg1) {
    try {
        // Building the info dialog also builds the main dialog as its owner if needed; the info
        // dialog is then centred over it and raised.
        getJDialogRegInfo().setLocationRelativeTo(getJDialogRegMain());
        getJDialogRegInfo().toFront();
        getJDialogRegInfo().show();
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}
/**
 * Builds an installation identifier from the java home and OS properties.
 */
protected String getDir() {
    String javaHome = System.getProperty("java.home");
    String osArch = System.getProperty("os.arch");
    String osName = System.getProperty("os.name");
    String osVersion = System.getProperty("os.version");
    // Joined without separators, such as "/opt/jre" + "x86" + "Linux" + "5.4" giving
    // "/opt/jrex86Linux5.4"; check compares it verbatim with the stored dir.
    String dir = javaHome + osArch + osName + osVersion;

    if (debug > 0) System.out.println("dir is: " + dir);

    return dir;
}
/**
 * Return the JButtonRegInfoCancel property value.
 * @return JButton
 */
private JButton getJButtonRegInfoCancel() {
    if (ivjJButtonRegInfoCancel == null) {
        try {
            ivjJButtonRegInfoCancel = new JButton();
            ivjJButtonRegInfoCancel.setName("JButtonRegInfoCancel");
            ivjJButtonRegInfoCancel.setText("Cancel");
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    return ivjJButtonRegInfoCancel;
}
/**
 * Return the JButtonRegInfoOK property value.
 * @return JButton
 */
private JButton getJButtonRegInfoOK() {
    if (ivjJButtonRegInfoOK == null) {
        try {
            ivjJButtonRegInfoOK = new JButton();
            ivjJButtonRegInfoOK.setName("JButtonRegInfoOK");
            ivjJButtonRegInfoOK.setText("Okay");
            // apRegInfoButton tests this command to tell OK from the other buttons.
            ivjJButtonRegInfoOK.setActionCommand("Okay");
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    return ivjJButtonRegInfoOK;
}
/**
 * Return the JButtonRegister property value.
 * @return JButton
 */
private JButton getJButtonRegister() {
    if (ivjJButtonRegister == null) {
        try {
            ivjJButtonRegister = new JButton();
            ivjJButtonRegister.setName("JButtonRegister");
            ivjJButtonRegister.setText("Register");
            // Absolute bounds, because the main content pane has no layout manager.
            ivjJButtonRegister.setBounds(278, 56, 107, 25);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    return ivjJButtonRegister;
}
/**
 * Return the JButtonRegMainCancel property value.
 * @return JButton
 */
private JButton getJButtonRegMainCancel() {
    if (ivjJButtonRegMainCancel == null) {
        try {
            ivjJButtonRegMainCancel = new JButton();
            ivjJButtonRegMainCancel.setName("JButtonRegMainCancel");
            ivjJButtonRegMainCancel.setText("Cancel");
            ivjJButtonRegMainCancel.setBounds(278, 218, 107, 25);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    return ivjJButtonRegMainCancel;
}
/**
 * Return the JButtonRegMainOkay property value.
 * @return JButton
 */
private JButton getJButtonRegMainOkay() {
    if (ivjJButtonRegMainOkay == null) {
        try {
            ivjJButtonRegMainOkay = new JButton();
            ivjJButtonRegMainOkay.setName("JButtonRegMainOkay");
            ivjJButtonRegMainOkay.setText("Okay");
            ivjJButtonRegMainOkay.setBounds(278, 137, 107, 25);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    return ivjJButtonRegMainOkay;
}
/**
 * Return the JDialogContentPane property value.
 * @return JPanel
 */
private JPanel getJDialogContentPaneRegInfo() {
    GridBagConstraints constraintsJTextRegName = null;
    GridBagConstraints constraintsJLabelKey = null;
    GridBagConstraints constraintsJLabelName = null;
    GridBagConstraints constraintsJTextRegKey = null;
    GridBagConstraints constraintsJButtonRegInfoOK = null;
    GridBagConstraints constraintsJButtonRegInfoCancel = null;
    // Built once; later calls return the cached panel.
    if (ivjJDialogContentPane == null) {
        try {
            ivjJDialogContentPane = new JPanel();
            ivjJDialogContentPane.setName("JDialogContentPane");
            ivjJDialogContentPane.setLayout(new GridBagLayout());

            // Row 0 holds the name label and a field spanning three columns, row 1 the key label
            // and a field spanning two, row 2 OK in column 0 and Cancel in column 2.
            constraintsJLabelName = new GridBagConstraints();
            constraintsJLabelName.gridx = 0;
            constraintsJLabelName.gridy = 0;
            constraintsJLabelName.gridwidth = 1;
            constraintsJLabelName.gridheight = 1;
            constraintsJLabelName.anchor = GridBagConstraints.CENTER;
            constraintsJLabelName.weightx = 0.0D;
            constraintsJLabelName.weighty = 0.0D;
            constraintsJLabelName.insets = new Insets(0, 0, 15, 15);
            // The recursive getter returns the panel assigned above rather than building another.
            getJDialogContentPaneRegInfo().add(getJLabelName(), constraintsJLabelName);

            constraintsJTextRegName = new GridBagConstraints();
            constraintsJTextRegName.gridx = 1;
            constraintsJTextRegName.gridy = 0;
            constraintsJTextRegName.gridwidth = 3;
            constraintsJTextRegName.gridheight = 1;
            constraintsJTextRegName.fill = GridBagConstraints.HORIZONTAL;
            constraintsJTextRegName.anchor = GridBagConstraints.CENTER;
            constraintsJTextRegName.weightx = 0.0D;
            constraintsJTextRegName.weighty = 0.0D;
            constraintsJTextRegName.insets = new Insets(0, 0, 15, 0);
            getJDialogContentPaneRegInfo().add(getJTextRegName(), constraintsJTextRegName);

            constraintsJLabelKey = new GridBagConstraints();
            constraintsJLabelKey.gridx = 0;
            constraintsJLabelKey.gridy = 1;
            constraintsJLabelKey.gridwidth = 1;
            constraintsJLabelKey.gridheight = 1;
            constraintsJLabelKey.anchor = GridBagConstraints.CENTER;
            constraintsJLabelKey.weightx = 0.0D;
            constraintsJLabelKey.weighty = 0.0D;
            constraintsJLabelKey.insets = new Insets(0, 0, 0, 15);
            getJDialogContentPaneRegInfo().add(getJLabelKey(), constraintsJLabelKey);

            constraintsJTextRegKey = new GridBagConstraints();
            constraintsJTextRegKey.gridx = 1;
            constraintsJTextRegKey.gridy = 1;
            constraintsJTextRegKey.gridwidth = 2;
            constraintsJTextRegKey.gridheight = 1;
            constraintsJTextRegKey.fill = GridBagConstraints.HORIZONTAL;
            constraintsJTextRegKey.anchor = GridBagConstraints.CENTER;
            constraintsJTextRegKey.weightx = 0.0D;
            constraintsJTextRegKey.weighty = 0.0D;
            // Widens the key field 275 pixels beyond its preferred width so a full 32-character
            // key fits.
            constraintsJTextRegKey.ipadx = 275;
            getJDialogContentPaneRegInfo().add(getJTextRegKey(), constraintsJTextRegKey);

            constraintsJButtonRegInfoOK = new GridBagConstraints();
            constraintsJButtonRegInfoOK.gridx = 0;
            constraintsJButtonRegInfoOK.gridy = 2;
            constraintsJButtonRegInfoOK.gridwidth = 1;
            constraintsJButtonRegInfoOK.gridheight = 1;
            constraintsJButtonRegInfoOK.anchor = GridBagConstraints.CENTER;
            constraintsJButtonRegInfoOK.weightx = 0.0D;
            constraintsJButtonRegInfoOK.weighty = 0.0D;
            // The 30-pixel top inset separates the buttons from the fields above.
            constraintsJButtonRegInfoOK.insets = new Insets(30, 10, 0, 10);
            getJDialogContentPaneRegInfo().add(getJButtonRegInfoOK(), constraintsJButtonRegInfoOK);

            constraintsJButtonRegInfoCancel = new GridBagConstraints();
            constraintsJButtonRegInfoCancel.gridx = 2;
            constraintsJButtonRegInfoCancel.gridy = 2;
            constraintsJButtonRegInfoCancel.gridwidth = 1;
            constraintsJButtonRegInfoCancel.gridheight = 1;
            constraintsJButtonRegInfoCancel.anchor = GridBagConstraints.WEST;
            constraintsJButtonRegInfoCancel.weightx = 0.0D;
            constraintsJButtonRegInfoCancel.weighty = 0.0D;
            constraintsJButtonRegInfoCancel.insets = new Insets(30, 10, 0, 10);
            getJDialogContentPaneRegInfo().add(getJButtonRegInfoCancel(), constraintsJButtonRegInfoCancel);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    return ivjJDialogContentPane;
}
/**
 * Return the JDialogContentPaneRegMain property value.
 * @return JPanel
 */
private JPanel getJDialogContentPaneRegMain() {
    if (ivjJDialogContentPaneRegMain == null) {
        try {
            ivjJDialogContentPaneRegMain = new JPanel();
            ivjJDialogContentPaneRegMain.setName("JDialogContentPaneRegMain");
            // No layout manager: each child is placed by the setBounds call in its own getter.
            ivjJDialogContentPaneRegMain.setLayout(null);
            getJDialogContentPaneRegMain().add(getJTextRegMsg(), getJTextRegMsg().getName());
            getJDialogContentPaneRegMain().add(getJButtonRegister(), getJButtonRegister().getName());
            getJDialogContentPaneRegMain().add(getJButtonRegMainOkay(), getJButtonRegMainOkay().getName());
            getJDialogContentPaneRegMain().add(getJButtonRegMainCancel(), getJButtonRegMainCancel().getName());

            getJTextRegMsg().setText("This is an unregistered copy of MeasureJ2X. ");
            // expireDate is read only here, when the panel is first built; a later ckDate call
            // does not change the text.
            getJTextRegMsg().append("\n\nUnregistered copies will only run without registration during the 30 day grace period which ends on: \n    " + this.expireDate);
            getJTextRegMsg().append("\n\nRegistration keys can be obtained by sending email to:");
            getJTextRegMsg().append("\n     registration@vendor.example");
            getJTextRegMsg().append("\n\nFor more information visit: ");
            getJTextRegMsg().append("http://www.vendor.example/product");
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjJDialogContentPaneRegMain;
}
/**
 * Return the JDialogRegInfo property value.
 * @return JDialog
 */
private JDialog getJDialogRegInfo() {
    if (ivjJDialogRegInfo == null) {
        try {
            // Owned by the main dialog, which this call creates if it does not exist yet.
            ivjJDialogRegInfo = new JDialog(this.getJDialogRegMain());
            ivjJDialogRegInfo.setName("JDialogRegInfo");
            // Closing the window disposes it, as the Cancel handler does.
            ivjJDialogRegInfo.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
            ivjJDialogRegInfo.setSize(525, 181);
            ivjJDialogRegInfo.setVisible(true);
            ivjJDialogRegInfo.setModal(true);
            ivjJDialogRegInfo.setTitle("Registration Information");
            // This content pane carries the fields that apRegInfoButton looks up by component
            // name.
            getJDialogRegInfo().setContentPane(getJDialogContentPaneRegInfo());
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    return ivjJDialogRegInfo;
}
/**
 * Return the JDialogRegMain property value.
 * @return JDialog
 */
private JDialog getJDialogRegMain() {
    if (ivjJDialogRegMain == null) {
        try {
            // Modal and owned by the parent frame, which must already be set; show() then blocks
            // its caller.
            ivjJDialogRegMain = new JDialog(this.getParent(), true);
            ivjJDialogRegMain.setName("JDialogRegMain");
            ivjJDialogRegMain.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            ivjJDialogRegMain.setResizable(false);
            // Fixed size and position, and not resizable, because the children use absolute
            // bounds.
            ivjJDialogRegMain.setBounds(65, 75, 427, 299);
            ivjJDialogRegMain.setTitle("MeasureJ2X Registration");
            getJDialogRegMain().setContentPane(getJDialogContentPaneRegMain());
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    return ivjJDialogRegMain;
}
/**
 * Return the JLabelKey property value.
 * @return JLabel
 */
private JLabel getJLabelKey() {
    if (ivjJLabelKey == null) {
        try {
            ivjJLabelKey = new JLabel();
            ivjJLabelKey.setName("JLabelKey");
            ivjJLabelKey.setText("Key");
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    return ivjJLabelKey;
}
/**
 * Return the JLabelName property value.
 * @return JLabel
 */
private JLabel getJLabelName() {
    if (ivjJLabelName == null) {
        try {
            ivjJLabelName = new JLabel();
            ivjJLabelName.setName("JLabelName");
            ivjJLabelName.setText("Name");
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    return ivjJLabelName;
}
/**
 * Return the JTextRegKey property value.
 * @return JTextField
 */
private JTextField getJTextRegKey() {
    if (ivjJTextRegKey == null) {
        try {
            ivjJTextRegKey = new JTextField();
            ivjJTextRegKey.setName("JTextRegKey");
            ivjJTextRegKey.setMinimumSize(new java.awt.Dimension(100, 30));
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    return ivjJTextRegKey;
}
/**
 * Return the JTextRegMsg property value.
 * @return JTextArea
 */
private JTextArea getJTextRegMsg() {
    if (ivjJTextRegMsg == null) {
        try {
            ivjJTextRegMsg = new JTextArea();
            ivjJTextRegMsg.setName("JTextRegMsg");
            ivjJTextRegMsg.setLineWrap(true);
            ivjJTextRegMsg.setOpaque(false);
            ivjJTextRegMsg.setBorder(new BasicBorders.MarginBorder());
            ivjJTextRegMsg.setBackground(new java.awt.Color(204, 204, 204));
            ivjJTextRegMsg.setForeground(new java.awt.Color(102, 102, 153));
            ivjJTextRegMsg.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
            // Absolute bounds in the null-layout main pane; the text wraps at word boundaries
            // within this 209-pixel width.
            ivjJTextRegMsg.setBounds(28, 43, 209, 213);
            ivjJTextRegMsg.setMargin(new java.awt.Insets(3, 3, 3, 3));
            ivjJTextRegMsg.setWrapStyleWord(true);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjJTextRegMsg;
}
/**
 * Return the JTextRegName property value.
 * @return JTextField
 */
private JTextField getJTextRegName() {
    if (ivjJTextRegName == null) {
        try {
            ivjJTextRegName = new JTextField();
            ivjJTextRegName.setName("JTextRegName");
            ivjJTextRegName.setMinimumSize(new java.awt.Dimension(100, 100));
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    return ivjJTextRegName;
}
/**
 * Returns the MD5 digest of the pass phrase followed by the name.
 */
protected byte[] getKey(String name) {

    byte[] digestKey = null;

    if (this.debug > 0) System.out.println("Calculating Digest1 for name: " + name);

    // getBytes uses the platform default charset, so the digest of a non-ASCII name depends on
    // that charset.
    byte[] nameBytes = name.getBytes();
    byte[] passBytes = this.passPhrase.getBytes();

    md.update(passBytes);
    md.update(nameBytes);

    // digest() returns 16 bytes and resets md for the next caller.
    digestKey = md.digest();

    if (this.debug > 0) System.out.println("digest1 digest after digest(): " + digestKey);

    return digestKey;
}
/**
 * Returns the mac string for the name, taken from the digest's text form.
 */
protected String getMac(String name) {

    byte[] mac = null;
    String stripMacString = null;

    if (this.debug > 0) System.out.println("Calculating Mac for name: " + name);

    byte[] passBytes = this.passPhrase.getBytes();
    // getKey runs first and leaves md reset, so the updates below start a fresh digest of
    // passPhrase followed by the 16 key bytes.
    byte[] digest1 = this.getKey(name);

    md.update(passBytes);
    md.update(digest1);

    // The text form of md, not hash bytes; md2String keeps only the part between its first angle
    // brackets, and on the next line that result is discarded.
    String macString = md.toString();
    this.md2String(macString);

    if (this.debug > 0) System.out.println("mac digest: " + macString);

    // Finishes and resets md; the returned bytes are kept in mac but play no part in the returned
    // string.
    mac = md.digest();
    // Read after the reset, so the returned mac comes from md's text form in that state.
    macString = md.toString();

    stripMacString = this.md2String(macString);

    if (this.debug > 0) System.out.println("mac digest: " + macString);

    return stripMacString;

}
/**
 * @return Frame
 */
public Frame getParent() {
    return parent;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {

    // Reports to System.out only; callers carry on with whatever the failed getter left, possibly
    // null.
    System.out.println("--------- UNCAUGHT EXCEPTION ---------");
    exception.printStackTrace(System.out);
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
    try {
        Registration aRegistration = new Registration();
        // An invisible frame serves only as owner for the dialogs and message boxes.
        Frame parent = new Frame();
        aRegistration.setParent(parent);

        // The result is ignored; the call blocks while the modal main dialog is open.
        aRegistration.check(false);
        parent.dispose();
    } catch (java.lang.Throwable exception) {
        System.err.println("Exception occurred in main() of java.lang.Object");
        exception.printStackTrace(System.out);
    }
}
/**
 * Initializes connections
 */
private void initConnections() {
    /* Add listeners */
    this.getJButtonRegInfoOK().addActionListener(this);
    // This object listens to all five buttons, and actionPerformed routes each event by its
    // source.
    this.getJButtonRegister().addActionListener(this);
    this.getJButtonRegMainOkay().addActionListener(this);
    this.getJButtonRegMainCancel().addActionListener(this);
    this.getJButtonRegInfoCancel().addActionListener(this);
}
/**
 * Creates the MD5 digest and adds the listeners.
 */
private void initialize() {
    try {
        // On failure md stays null and a message is shown.
        md = MessageDigest.getInstance("MD5");
    } catch (java.security.NoSuchAlgorithmException e) {
        if (this.debug > 0) System.out.println("caught no such algorithm in create loop");
        JOptionPane.showMessageDialog(this.parent, "ERROR - Registration could not initialize.", "Registration Error", JOptionPane.ERROR_MESSAGE);
    }


    /* Add listeners */
    this.initConnections();
}
/**
 * Returns the trimmed text between the first pair of angle brackets.
 * @return java.lang.String
 * @param mdString text form of a java.security.MessageDigest
 */
protected String md2String(String mdString) {
    // Example: "x <abc > y" gives the tokens "x ", "abc " and " y", and the second is trimmed to
    // "abc". If the text begins with '<', the first token is already the bracketed part and the
    // following one is returned; fewer than two tokens make nextToken throw
    // NoSuchElementException.
    StringTokenizer mdToken = new StringTokenizer(mdString, "<>");

    String stripMdString = mdToken.nextToken();

    stripMdString = mdToken.nextToken();
    stripMdString = stripMdString.toString().trim();

    return stripMdString;
}
/**
 * Extracts date, name, key and dir from regCfg; returns false on a malformed entry.
 */
private boolean parse() {
    StringTokenizer tmp = null;

    // A missing label returns false; a label with nothing after it only leaves the field null.
    if (regCfg.date.startsWith("Date:")) {
        StringTokenizer tmpDate = new StringTokenizer(regCfg.date, ": ");
        // "Date: April 07, 1997" splits on colons and spaces into four tokens (Date, April, 07,,
        // 1997), and substring(6) drops "Date: "; a blank "Date:" gives one token and leaves
        // this.date null.
        if (tmpDate.countTokens() == 4)
            this.date = regCfg.date.substring(6);
        else if (this.debug > 0) System.out.println("Date is blank");
    } else {
        if (this.debug > 0) System.out.println("Incorrect format for date");
        return false;
    }
    if (regCfg.name.startsWith("Name: ")) {
        StringTokenizer tmpName = new StringTokenizer(regCfg.name, ": ");
        // Exactly two tokens are needed: "Name: Smith" yields Smith, but a name containing a space
        // or colon gives more tokens and leaves this.name null, as a blank name does.
        if (tmpName.countTokens() == 2) {
            this.name = tmpName.nextToken();
            this.name = tmpName.nextToken();
        } else if (this.debug > 0) System.out.println("Name is blank");
    } else {
        if (this.debug > 0) System.out.println("Incorrect format for name");
        return false;
    }
    if (regCfg.key.startsWith("Key: ")) {
        StringTokenizer tmpKey = new StringTokenizer(regCfg.key, ": ");

        // Same rule as the name; the second token becomes the key.
        if (tmpKey.countTokens() == 2) {
            this.key = tmpKey.nextToken();
            this.key = tmpKey.nextToken();
        } else if (this.debug > 0) System.out.println("Key is blank");
    } else {
        if (this.debug > 0) System.out.println("Incorrect format for key");
        return false;
    }
    if (regCfg.dir.startsWith("Dir: ")) {
        // "Dir: " alone is five characters; anything longer is kept verbatim, spaces included.
        if (regCfg.dir.length() > 5) {
            this.dir = regCfg.dir.substring(5);
            if (this.debug > 0) System.out.println("parsed dir is '" + this.dir);
        } else if (this.debug > 0)
            System.out.println("Dir is blank");
    } else {
        if (this.debug > 0) System.out.println("Incorrect format for dir");
        return false;
    }

    return true;
}
/**
 * Reads regCfg from the registration file.
 */
private boolean read() {

    try {
        // -- open file
        FileInputStream fs = new FileInputStream(this.regFname);
        // resolveClass admits only String and RegData or its superclasses; any other class in the
        // stream raises InvalidClassException, caught below as a read error.
        ObjectInputStream is = new ObjectInputStream(fs) {
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                if (!isRegDataClass(desc.getName()))
                    throw new InvalidClassException(desc.getName(), "unexpected class in registration file");
                return super.resolveClass(desc);
            }
        };

        // Replaces regCfg entirely; a failed cast also ends up in the generic catch.
        this.regCfg = (RegData) is.readObject();

        is.close();
        fs.close();

        if (this.debug > 0) {
            System.out.println("Read registration info");
            System.out.println("Date: " + this.regCfg.date + "\nName:" + this.regCfg.name + "\nKey: " + this.regCfg.key + "\nDir: " + this.regCfg.dir);
        }

        return true;

    } catch (FileNotFoundException e) {
        // -- warn user if file does not exist
        JOptionPane.showMessageDialog(this.parent, "ERROR - Valid registration information can not be found. ", "Registration Error", JOptionPane.ERROR_MESSAGE);
    } catch (Exception e) {
        JOptionPane.showMessageDialog(this.parent, "ERROR - occurred while reading registration information. ", "Registration Error", JOptionPane.ERROR_MESSAGE);
    }

    // Reached after either message box, so check sees a plain false.
    return false;
}
/**
 * Tells whether the class name is RegData, one of its superclasses or String.
 */
private static boolean isRegDataClass(String className) {
    if (String.class.getName().equals(className))
        return true;
    // Walks from RegData up to java.lang.Object, so each superclass, Object included, is accepted.
    for (Class<?> c = RegData.class; c != null; c = c.getSuperclass()) {
        if (c.getName().equals(className))
            return true;
    }
    return false;
}
private void regInfoCancel2Dispose(ActionEvent arg1) {
    try {
        // Closes only the info dialog; the main dialog stays open for another attempt.
        getJDialogRegInfo().dispose();
        this.parent.repaint();
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}
/**
 * Writes regCfg to the registration file.
 */
public void save() {

    try {
        // -- open file
        FileOutputStream fs = new FileOutputStream(this.regFname);
        // A failure at any step shows a message but returns no status, so callers such as check
        // continue as if it had succeeded.
        ObjectOutputStream os = new ObjectOutputStream(fs);

        if (this.debug > 0) {
            System.out.println("Saving configuration information");
            System.out.println("date: '" + this.regCfg.date + "' name: '" + this.regCfg.name);
            System.out.println("key: '" + this.regCfg.key + "' home: '" + this.regCfg.dir);
        }

        // Writes the whole RegData, all four labelled strings.
        os.writeObject(regCfg);

        os.close();
        fs.close();

        if (this.debug > 0) System.out.println("Registration successfully saved. ");

    } catch (Exception e) {
        System.out.println("Registration:: save: caught exception");
        JOptionPane.showMessageDialog(this.parent, "ERROR - occurred while saving registration settings. ", "Save Registration Error", JOptionPane.ERROR_MESSAGE);
    }
}
/**
 * @param newValue java.awt.Frame
 */
public void setParent(Frame newValue) {
    // Must precede check, because the main dialog takes this frame as owner when first built.
    this.parent = newValue;
}
/**
 * Removes all dashes from the string.
 * @return java.lang.String
 */
protected String stripDashes(String inString) {
    // Returns the input unchanged when it has no dash.
    if (inString.indexOf('-') < 0)
        return inString;

    StringBuffer bufferString = new StringBuffer();
    // Example: "ab-cd--ef" gives the tokens ab, cd and ef, joined to "abcdef"; consecutive dashes
    // yield no empty tokens.
    StringTokenizer token = new StringTokenizer(inString, "-");

    while (token.hasMoreTokens())
        bufferString.append(token.nextToken());

    return bufferString.toString();
}
/**
 * Shows the info dialog without the centring that connEtoM1 applies.
 */
private void xRegister2RegInfoShow(ActionEvent arg1) {
    try {
        getJDialogRegInfo().show();
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}
/**
 * Closing the main dialog returns control to check past its blocking show call.
 */
private void xRegMainCancel2Dispose(ActionEvent arg1) {
    try {
        getJDialogRegMain().dispose();
        this.parent.repaint();
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}
/**
 * Behaves exactly like the main Cancel button: only closes the dialog.
 */
private void xRegMainOkay2Dispose(ActionEvent arg1) {
    try {
        getJDialogRegMain().dispose();
        this.parent.repaint();
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}
/**
 * Same as xRegister2RegInfoShow: shows the info dialog in place.
 */
private void xRegMainRegister2Show(ActionEvent arg1) {
    try {
        getJDialogRegInfo().show();
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}
/**
 * Converts the bytes to a lowercase hex string, two digits per byte.
 */
protected static String byteArrayToHexStr(byte[] data) {
    String output = "";
    String tempStr = "";
    int tempInt = 0;

    for (int cnt = 0; cnt < data.length; cnt++) {
        // The mask turns a negative byte such as -1 into 255, giving "ff" instead of a
        // sign-extended value.
        tempInt = (int) data[cnt] & 0xff;
        tempStr = Integer.toHexString(tempInt);
        // Pads single digits, so byte 10 gives "a" and then "0a"; a 16-byte MD5 digest always
        // becomes 32 characters.
        if (tempStr.length() == 1) tempStr = "0" + tempStr;
        output = output + tempStr;
    }

    return output;
}
}
