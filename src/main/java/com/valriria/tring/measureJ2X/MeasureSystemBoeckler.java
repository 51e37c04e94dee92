/*
 * Parses one line of Boeckler output, such as "X +1.120", by splitting on 'X'. A single token is
 * parsed as the float value. More than one token shows a format error and returns NO_VALUE, and a
 * line made only of 'X' characters, or an empty one, returns NO_VALUE silently.
 */
package com.valriria.tring.measureJ2X;

import java.awt.Toolkit;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

/**
 * MeasureSystemBoeckler interfaces to use with a Boeckler Instruments measuring device.
 */
public class MeasureSystemBoeckler extends MeasureSystem {
    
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
        if (test) inLine = "X +1.120";
        
        // For "X +1.120" the only token is " +1.120". A line with no 'X' at all is also one token.
        StringTokenizer inToken = new StringTokenizer(inLine, "X");
        int nTokens = inToken.countTokens();
        if (nTokens == 1) {
            Toolkit.getDefaultToolkit().beep();
            // The leading space does no harm, because Float parsing trims whitespace, so " +1.120"
            // gives 1.12.
            String measurement = inToken.nextToken();
            try {
                value = new Float(measurement).floatValue();
                return (value);
            } catch (NumberFormatException e) {
                if (debug > 0) System.out.println 
                    ("MeasureSystemBoeckler::parseMeasurement: caught NumberFormatException");
                JOptionPane.showMessageDialog(msgParent, 
                    "ERROR in data received:" + inLine +"\n" +
                    "Can not convert data to a numeric value.","Invalid Data Message", 
                    JOptionPane.ERROR_MESSAGE);
                // BAD_VALUE marks a single token that is not a number, such as "X abc".
                return (BAD_VALUE);
            }
        } else if (nTokens != 0) {
            // Two or more tokens, as in "1X2", arrive here.
            Toolkit.getDefaultToolkit().beep();
            if (debug > 0) System.out.println 
                ("MeasureSystemBoeckler::parseMeasurement: input line is wrong size");
            JOptionPane.showMessageDialog(msgParent, 
                "ERROR in data received: " + inLine + "\n" +
                "This is not the expected data format.", "Invalid Data Message", 
                JOptionPane.ERROR_MESSAGE);
        }
        
        // Returned both after the format message and, without a message, for an empty or all-'X'
        // line.
        return (NO_VALUE);
    }

}
