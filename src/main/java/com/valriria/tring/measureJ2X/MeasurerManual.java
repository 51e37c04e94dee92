/*
 * Takes measurements typed by the user instead of read from a port: the constructor opens no
 * stream and registers no listener, and its thread shows an input dialog repeatedly. Each entered
 * number is rounded to the device precision and added as given, not as a difference. Cancelling
 * the dialog suspends the loop until setSuspendFlag(false) or stop is called from another thread.
 */
package com.valriria.tring.measureJ2X;

import com.valriria.tring.data.IMeasureSeries;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.JOptionPane;

public class MeasurerManual extends Measurer  {
	private 		int debug =0;
	private DecimalFormat format;

	  public  MeasurerManual(
	 												IMeasureSeries plotArea
	 												, MeasureSystem device
	 												, int startValue)  {

		theSeries = plotArea;             //the place to send measurements
		theDevice = device;
		if(debug > 1) System.out.println("MeasurerManual: constructor called");
		// The implicit super() call ran the no-argument constructor, which set the flag true; here
		// it is cleared and lastValue is seeded from startValue.
		FIRST_VALUE_FLAG = false;
		lastValue = startValue;
		if(debug > 0) System.out.println("Measurer constructor; flag set to = " + FIRST_VALUE_FLAG);
		if(debug > 0) System.out.println("measurer is = "+ this);
		measureThread = new Thread(this);
		measureThread.start();
	}

   // a measurement contains no unit abbreviation
   protected  boolean processMeasurement(String inLine) {
      try{
         float newValue =Float.valueOf(inLine).floatValue();            
			int scale = theDevice.getSystemPrecisionAsExp();
			// The float's shortest decimal form, which is the typed text, is rounded. With scale 1,
			// "2.35" becomes 2.4.
			BigDecimal bdNewVal    = new BigDecimal(String.valueOf(newValue)).setScale(scale, BigDecimal.ROUND_HALF_UP);
			BigDecimal bdMeasurement  =  bdNewVal;
			if(debug > 1) System.out.println("scale= "+scale+" bdNewValue= "
				+bdNewVal
				+" measurement= "+ bdMeasurement);
			theSeries.addSeriesMeasurement(bdMeasurement, newValue);
     return(true);
      } catch(NumberFormatException e ) { 
         if(debug > 0) System.out.println("parseMeasurement: caught NumberFormatException");
         JOptionPane.showMessageDialog(msgParent, "ERROR in data received:"+inLine
                           +"\nCan not convert data to a numeric value." 
                           , "Invalid Data Message", JOptionPane.ERROR_MESSAGE  );
			return(false);
        }
	} 

	 // prompts for values until stopped; cancelling the dialog suspends input
	 public void run(){
		 Thread thisThread = Thread.currentThread();	 // this thread
		 while ( measureThread == thisThread ){
			 try{
				 if(debug > 3) System.out.println("Measurer.run() creating input dialog; suspendFlag: "+suspendFlag);
				 // Blocks this thread until the user confirms or cancels; a null result means the
				 // dialog was cancelled or closed.
				 String input = JOptionPane.showInputDialog(this.msgParent, "Enter value", "Measurement Input",
					 JOptionPane.PLAIN_MESSAGE);
				 if(input != null)
					 this.processMeasurement(input);
				 else			   // Cancelled by user
					 setSuspendFlag(true);
				 if(this.suspendFlag) {
					 synchronized(this){
						 // stop sets measureThread to null and notifies, which ends this wait and
						 // the outer loop.
						 while(suspendFlag && measureThread == thisThread){
							 this.wait();
						 }
					 }
				 }
			 } catch (InterruptedException e) { 
				 if(debug > 4) System.out.println("Measurer thread: caught InterruptedException");
				 if(debug > 4) System.out.println("suspendFlag: "+suspendFlag);
			 }
		 } //while
	 }

} // class  MeasurerManual
