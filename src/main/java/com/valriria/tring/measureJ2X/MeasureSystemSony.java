/*
 * Converts one line of device text to a float by splitting on 'X', 'x' and '='; only a line
 * leaving exactly one token gives a reading, unreadable numbers give BAD_VALUE, and empty or
 * multi-token lines give NO_VALUE.
 */
package com.valriria.tring.measureJ2X;

import java.awt.Toolkit;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

public class MeasureSystemSony extends MeasureSystem {
	private int debug = 0;

	public MeasureSystemSony() {
		super();
	}

	// A data line is split on 'X', 'x' and '='; a single remaining
	// token is taken as the measurement.
	public float parseMeasurement(String inLine) {
		float value = 0;
		boolean test = false;
		if (test)
			inLine = "X= +1.120";
		StringTokenizer inToken = new StringTokenizer(inLine, "Xx=");
		int nTokens = inToken.countTokens();
		// Zero tokens, from a blank line or one made only of delimiters, return NO_VALUE without a
		// dialog, while two or more tokens show a format error first.
		if (nTokens == 1) {
			// sound beep for each single-token line
			Toolkit.getDefaultToolkit().beep();
			String measurement = inToken.nextToken();
			try {
				// Float.valueOf trims surrounding whitespace, so the test line "X= +1.120" leaves
				// " +1.120" and parses to 1.12.
				value = Float.valueOf(measurement).floatValue();
			} catch (NumberFormatException e) {
				if (debug > 0)
					System.out.println("MeasureSystemSony.parseMeasurement: caught NumberFormatException");
				JOptionPane.showMessageDialog(msgParent, "ERROR in data received:" + inLine
						+ "\nCan not convert data to a numeric value.", "Invalid Data Message",
						JOptionPane.ERROR_MESSAGE);
				return (BAD_VALUE);
			}
			return (value);
		} else {
			if (nTokens != 0)
			{
				Toolkit.getDefaultToolkit().beep();
				if (debug > 0)
					System.out.println("MeasureSystemSony.parseMeasurement: input line is wrong size");
				JOptionPane.showMessageDialog(msgParent, "ERROR in data received: " + inLine
						+ "\nThis is not the expected data format.", "Invalid Data Message",
						JOptionPane.ERROR_MESSAGE);
			}
			return (NO_VALUE);
		}

	}// parseMeasurement
}// class
