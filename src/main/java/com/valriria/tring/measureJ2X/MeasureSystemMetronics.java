package com.valriria.tring.measureJ2X;

import java.util.StringTokenizer;

import javax.swing.JOptionPane;

public class MeasureSystemMetronics extends MeasureSystem {
    private int debug =0;

    public MeasureSystemMetronics()
        {
        super();
    }
    
    // An input line is expected to hold three whitespace separated tokens;
    // the second one is the measurement.
    public  float parseMeasurement(String inLine) {
      float value = 0;		
      boolean test = false;
      // two ways to process lines of data - one assumes the format
      // is a single value the other uses a StringTokenizer
      if(test) {
        String strValue = inLine;
        try{
        value =Float.valueOf(strValue).floatValue();            
        }
        catch(NumberFormatException e ) { 
         if(debug > 0) System.out.println("parseMeasurement: caught NumberFormatException");
         JOptionPane.showMessageDialog(msgParent, "ERROR in data received:"+inLine
                           +"\nCan not convert data to a numeric value." 
                           , "Invalid Data Message", JOptionPane.ERROR_MESSAGE  );
         return(BAD_VALUE);
        }
      }
      else {
        StringTokenizer inToken = new StringTokenizer(inLine);
        int nTokens = inToken.countTokens();
		
        // A blank line has zero tokens and returns NO_VALUE without a dialog. Any count other than
        // three shows an error first. Measurer records nothing for NO_VALUE.
        if( nTokens !=3 ) {
          if(nTokens !=0) {
            if(debug>0) System.out.println("parseMeasurement: input line is wrong size");
            JOptionPane.showMessageDialog(msgParent, "ERROR in data received: "+inLine
                      +"\nThis is not the expected data format." , "Invalid Data Message", JOptionPane.ERROR_MESSAGE  );
          }
          return(NO_VALUE);             //return flag value
        }
        else {      
          // The first token is skipped and the third is never read, so "a 1.25 b" yields 1.25.
          String measurement = inToken.nextToken();
          measurement = inToken.nextToken();
          try{
             value =Float.valueOf(measurement).floatValue();            
          }
          catch(NumberFormatException e ) { 
            JOptionPane.showMessageDialog(msgParent, "ERROR in data received: "+inLine
                          +"\nCan not convert data to a numeric value." 
                          , "Invalid Data Message", JOptionPane.ERROR_MESSAGE  );
            // BAD_VALUE makes Measurer.processMeasurement return false without recording anything
            // or moving the baseline.
            return(BAD_VALUE);
          }
        }
      } //!test
      return(value);
    }//parseMeasurement
}//class
