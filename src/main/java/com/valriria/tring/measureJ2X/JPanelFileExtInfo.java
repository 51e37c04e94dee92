/*
 * Swing panel that shows and edits two file extensions, with earlywood as model type 1 and
 * latewood as type 2. Both text fields take their text from the model when the panel is built and
 * again in setModel. Each field writes its text back to the model when Enter is pressed or when it
 * loses focus permanently. The OK button has no behavior of its own here, and callers reach it
 * through getJButtonEwLwOK to attach their own listener.
 */
package com.valriria.tring.measureJ2X;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * this panel asks the user for the file extensions to be used.
 */
 
public class JPanelFileExtInfo extends JPanel {
    
    private JButton 
        jButtonEwLwOK;
    private JLabel 
                jLabelEw;
    private JLabel jLabelLw;
    private JLabel jLabelUserInfo;
    private JTextField 
                jTextFieldEw;
    private JTextField jTextFieldLw;
    
    /**
     * The model holds the extensions. Type 1 is earlywood and type 2 is latewood. The panel reads
     * them at construction and in setModel, and writes them back on Enter or on focus loss.
     */
    IFileExt model;
    
    public JPanelFileExtInfo(IFileExt fileExtModel) {
        
        super();
        // The model must be assigned before initComponents, because that method reads both
        // extensions from it and a null model would throw.
        model = fileExtModel;
        
        initComponents();
    }
    
    private void initComponents() {

        jLabelUserInfo = new javax.swing.JLabel();
        jLabelEw = new javax.swing.JLabel();
        jTextFieldEw = new javax.swing.JTextField();
        jLabelLw = new javax.swing.JLabel();
        jTextFieldLw = new javax.swing.JTextField();
        jButtonEwLwOK = new javax.swing.JButton();
        
        // The grid puts the info label on row 0 across two columns, the labels in column 0 and the
        // fields in column 1 on rows 1 and 2, and the button on row 3 across both columns.
        setLayout(new java.awt.GridBagLayout());
        
        jLabelUserInfo.setHorizontalAlignment(SwingConstants.LEFT);
        jLabelUserInfo.setText("<HTML>File extensions used by File, Open and File, Save.</HTML>");
        jLabelUserInfo.setMinimumSize(new java.awt.Dimension(150, 14));
        jLabelUserInfo.setPreferredSize(new java.awt.Dimension(125, 42));
        jLabelUserInfo.setVerifyInputWhenFocusTarget(false);
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        add(jLabelUserInfo, gridBagConstraints);
        jLabelUserInfo.getAccessibleContext().setAccessibleName("<HTML><p>Used by File, Open and File, Save.</p></HTML>");

        jLabelEw.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelEw.setText("EarlyWood: ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(jLabelEw, gridBagConstraints);

        // The field starts with the model's type-1 extension.
        jTextFieldEw.setText(model.getFileExt(1));
        jTextFieldEw.setMinimumSize(new java.awt.Dimension(50, 20));
        jTextFieldEw.setPreferredSize(new java.awt.Dimension(50, 20));
        // Pressing Enter fires this action, and because no action command is set on the field its
        // text becomes the event's action command.
        jTextFieldEw.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldEwActionPerformed(evt);
            }
        });
        // One focus handler serves both fields and tells them apart by the event source.
        jTextFieldEw.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                focusLostHandler(evt);
            }
        });
               
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        add(jTextFieldEw, gridBagConstraints);

        jLabelLw.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelLw.setText("LateWood: ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(jLabelLw, gridBagConstraints);

        jTextFieldLw.setText(model.getFileExt(2));
        jTextFieldLw.setMinimumSize(new java.awt.Dimension(50, 20));
        jTextFieldLw.setPreferredSize(new java.awt.Dimension(50, 20));
        jTextFieldLw.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldLwActionPerformed(evt);
            }
        });
        jTextFieldLw.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                focusLostHandler(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        add(jTextFieldLw, gridBagConstraints);

        jButtonEwLwOK.setText("OK");
        // The command string lets listeners that a caller adds identify this button.
        jButtonEwLwOK.setActionCommand("jButtonEwLwOK");
        jButtonEwLwOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonEwLwOKActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        // The 5-pixel top inset separates the button from the fields above it.
        add(jButtonEwLwOK, gridBagConstraints);
        
    }//end_initComponents

    
    private void focusLostHandler(FocusEvent evt) {
        // Temporary focus loss is ignored, such as when the window loses focus, so the model is
        // written only on a real focus transfer.
        if (!evt.isTemporary()) {
            // Identity comparison picks the extension type, with 1 for the earlywood field and 2
            // for the latewood field.
            if (evt.getSource() == jTextFieldEw) {
                model.setFileExt(jTextFieldEw.getText(),
                        1);
            }
            if (evt.getSource() == jTextFieldLw) {
                model.setFileExt(jTextFieldLw.getText(),
                        2);
            }
        }
    }
   
   /**
     * Button retains it's default action.
     */
    private void jButtonEwLwOKActionPerformed(ActionEvent evt) {}
    
    private void jTextFieldEwActionPerformed(ActionEvent evt) {
        // The action command holds the field text, so this stores exactly what the user typed,
        // with no removal of '.' characters.
        model.setFileExt(evt.getActionCommand(), 1);
    }
    
    private void jTextFieldLwActionPerformed(ActionEvent evt) {
        model.setFileExt(evt.getActionCommand(), 2);
    }
    
    /**
     * Exposes the button so a container can register the listener that closes or acts on the
     * panel.
     */
    public JButton getJButtonEwLwOK() {
        return jButtonEwLwOK;
    }

    /**
     * Points the panel at another model and shows its extensions.
     */
    public void setModel(IFileExt fileExtModel) {
        model = fileExtModel;
        // The listeners need no re-registration, because the handlers read the model field on
        // every event.
        jTextFieldEw.setText(model.getFileExt(1));
        jTextFieldLw.setText(model.getFileExt(2));
    }

}
