/*
 * Parses one line of Acurite output, shaped like "-1.130mm", into a float. The first character is
 * kept as the sign, the last character is dropped, and the rest is split on spaces and 'm'. One
 * remaining token gives sign plus number. Several tokens show a format error and return NO_VALUE,
 * and zero tokens return NO_VALUE without a message.
 */
package com.valriria.tring.measureJ2X;

import java.awt.Toolkit;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

/**
 * MeasureSystem pad interface for an Acurite measuring device.
 */
public class MeasureSystemAcurite extends MeasureSystem {
    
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
        // test is always false, so the sample line only documents the expected input.
        if (test) inLine = "-1.130mm";
        
        // The line must have at least two characters, or this substring or the one below throws
        // StringIndexOutOfBoundsException.
        String sign = inLine.substring(0,1);
        // For "-1.130mm" the inner substring is "1.130m", and splitting on ' ' and 'm' leaves the
        // single token "1.130".
        StringTokenizer inToken = 
            new StringTokenizer((inLine.substring(1, inLine.length()-1)), " m");
        int nTokens = inToken.countTokens();
        if (nTokens == 1) {
            // The beep sounds once the format matches, before parsing, so a number that fails to
            // parse still beeps.
            Toolkit.getDefaultToolkit().beep();
            String measurement = sign.concat(inToken.nextToken());
            try {
                value = new Float(measurement).floatValue();
                return (value);
            } catch (NumberFormatException e) {
                if (debug > 0) System.out.println 
                    ("MeasureSystemAcurite::parseMeasurement: caught NumberFormatException");
                JOptionPane.showMessageDialog(msgParent, 
                    "ERROR in data received:" + inLine +"\n" +
                    "Can not convert data to a numeric value.","Invalid Data Message", 
                    JOptionPane.ERROR_MESSAGE);
                // BAD_VALUE, -1.0e10, marks input in the expected shape whose number does not
                // parse.
                return (BAD_VALUE);
            }
        } else if (nTokens != 0) {
            Toolkit.getDefaultToolkit().beep();
            if (debug > 0) System.out.println 
                ("MeasureSystemAcurite::parseMeasurement: input line is wrong size");
            JOptionPane.showMessageDialog(msgParent, 
                "ERROR in data received: " + inLine + "\n" +
                "This is not the expected data format.", "Invalid Data Message", 
                JOptionPane.ERROR_MESSAGE);
        }
        
        // Reached both after the wrong-size message and, silently, for zero tokens, as with "+mm".
        return (NO_VALUE);
    }

}
