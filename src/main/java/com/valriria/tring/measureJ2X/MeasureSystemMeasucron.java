/*
 * Parses one line of Measucron output, such as "1.14 mm", by splitting on spaces. It needs exactly
 * two tokens and parses only the first as the value, without checking the second, the unit. Any
 * other non-zero count shows a format error and returns NO_VALUE, and an empty or all-space line
 * returns NO_VALUE without a message.
 */
package com.valriria.tring.measureJ2X;

import java.awt.Toolkit;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

/**
 * MeasureSystem pad interface for a Measucron measuring device.
 */
public class MeasureSystemMeasucron extends MeasureSystem {
    
    /**
     * This private flag shadows the one in MeasureSystem, and at 0 it keeps the debug prints off.
     */
    private int debug = 0;

    /**
     * incorporates MeasureSystem::parseMeasurement(String), while 
     * overriding that version so as to handle the particular instrument
     * formatting of the output String.
     * returns float result of parse.
     */
    public float parseMeasurement(String inLine) {
        
        float value = 0;
        boolean test = false;
        if (test) inLine = "1.14 mm";
        
        // Runs of spaces count as one separator, so "1.14   mm" also gives two tokens.
        StringTokenizer inToken = new StringTokenizer(inLine, " ");
        int nTokens = inToken.countTokens();
        if (nTokens == 2) {
            Toolkit.getDefaultToolkit().beep();
            // For "1.14 mm" the first token "1.14" gives 1.14, and "mm" is never read.
            String measurement = inToken.nextToken();
            try {
                value = new Float(measurement).floatValue();
                return (value);
            } catch (NumberFormatException e) {
                if (debug > 0) System.out.println 
                    ("MeasureSystemMeasucron::parseMeasurement: caught NumberFormatException");
                JOptionPane.showMessageDialog(msgParent, 
                    "ERROR in data received:" + inLine +"\n" +
                    "Can not convert data to a numeric value.","Invalid Data Message", 
                    JOptionPane.ERROR_MESSAGE);
                // BAD_VALUE, -1.0e10, marks a first token that is not a number, as in "abc mm".
                return (BAD_VALUE);
            }
        } else if (nTokens != 0) {
            // A bare number such as "1.14", with one token, or a line with three or more tokens
            // arrives here.
            Toolkit.getDefaultToolkit().beep();
            if (debug > 0) System.out.println 
                ("MeasureSystemMeasucron::parseMeasurement: input line is wrong size");
            JOptionPane.showMessageDialog(msgParent, 
                "ERROR in data received: " + inLine + "\n" +
                "This is not the expected data format.", "Invalid Data Message", 
                JOptionPane.ERROR_MESSAGE);
        }
        
        // Returned both after the format message and, without a message, when the line has no
        // tokens.
        return (NO_VALUE);
    }

}
