/*
 * Receives readings from a serial port and records each one as the change from the previous
 * reading. The constructor wraps the device's port stream in an ISO-8859-1 reader, registers this
 * object as the port's listener, enables data-available events and only then starts the thread.
 * serialEvent runs on the port's event thread, reads the waiting lines and passes each to
 * processMeasurement unless suspended; the run thread only sleeps and waits. The first valid
 * reading becomes the baseline. setSuspendFlag and stop wake the waiting thread through this
 * object's monitor.
 */
package com.valriria.tring.measureJ2X;

import com.valriria.tring.data.IMeasureSeries;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.TooManyListenersException;
import java.util.Vector;

import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

public class Measurer implements Runnable, SerialPortEventListener  {
	private 		int debug =0;
	private int runTesti =0;					// for test run
	private DecimalFormat format;		// for test run
	/**
	 * While true, the next valid reading becomes the baseline instead of being recorded;
	 * setFirstValueFlag(true) starts a new baseline.
	 */
	protected boolean FIRST_VALUE_FLAG = true;
	protected float  lastValue;
	protected  Vector displayValues = null;
	  private boolean initValPrompt;
	  /**
	   * Volatile so the port event thread and the run thread see changes made by setSuspendFlag.
	   */
	  volatile 		boolean   suspendFlag;
		/**
		 * run keeps looping only while this still refers to its own thread; stop sets it to null.
		 */
		public volatile       Thread    measureThread;
		protected IMeasureSeries theSeries;
		protected    MeasureSystem theDevice;
		protected    BufferedReader dataInStream;
	public JComponent msgParent = null;
	public Measurer() {
		super();
		FIRST_VALUE_FLAG = true;
	}

	 public  Measurer(
	 												IMeasureSeries plotArea
	 												, MeasureSystem device
	 												, int startValue)  {

		theSeries = plotArea;             //the place to send measurements
		theDevice  = device;
		if(debug > 1) System.out.println("Measurer: constructor called");
		try{
			// ISO-8859-1 maps every byte to exactly one char, so no device byte fails to decode.
			InputStreamReader converter = new InputStreamReader(theDevice.getPortInStream(),"ISO-8859-1");
			if(debug>1) System.out.println("encoding for converter is: " + converter.getEncoding());
			dataInStream = new BufferedReader(converter);
			if ((converter == null)  ||  (dataInStream == null)) {
				if(debug>1) System.out.println("Measurer: couldn't create converter or dataInStream");
				JOptionPane.showMessageDialog(msgParent,"Sorry. Cannot start a measurer (failure to setup reading).\nTry closing and reopening the measuring window"
																											, "Measurer Initialization Message", JOptionPane.ERROR_MESSAGE  );
				// An early return leaves no listener registered and no thread started.
				return;
			} else
				if(debug>0)System.out.println("Measurer: created dataInStream");
		} catch(UnsupportedEncodingException encodingError){
			JOptionPane.showMessageDialog(msgParent,"Sorry. Cannot start a measurer.\n"
			+ "Exception: "+ encodingError.getMessage() +"\nTry closing and reopening the measuring window"
			, "Measurer Initialization Message", JOptionPane.ERROR_MESSAGE  );
			return;
		}
		FIRST_VALUE_FLAG = true;
		if(debug > 0) System.out.println("Measurer constructor; flag set to = " + FIRST_VALUE_FLAG);
		if(debug > 0) System.out.println("measurer is = "+ this);
		// A port accepts a single listener; if one is already registered it is removed once and
		// the add is retried, and a second failure aborts start-up.
		try{
			theDevice.getPort().addEventListener(this);
		} catch (TooManyListenersException e) {
			if(debug>1) System.out.println("Measurer: caught TooManyListenters...trying a remove");
			theDevice.getPort().removeEventListener();
			try{
				theDevice.getPort().addEventListener(this);
			} catch (TooManyListenersException e2) {
				System.out.println("Measurer: caught TooManyListenters - 2nd time is a failure");
				JOptionPane.showMessageDialog(msgParent,"Sorry. Cannot start a measurer (too many listeners)\nTry closing and reopening the measuring window"
																											, "Measurer Initialization Message", JOptionPane.ERROR_MESSAGE  );
				return; 
			  	}
		}

		// Without this the port never raises DATA_AVAILABLE, so serialEvent would not be called.
		theDevice.getPort().notifyOnDataAvailable(true);
		measureThread = new Thread(this);
		measureThread.start();
	}  



	public JComponent getMsgParent() {
		return msgParent;
	}

	protected  boolean processMeasurement(String inLine) {
		if(debug > 2)System.out.println("processMeasurement: flag = " + FIRST_VALUE_FLAG);
		if(debug > 2)System.out.println("and measurer id = "+this);
		float newValue = theDevice.parseMeasurement(inLine);
		// Only unconvertible data returns false; NO_VALUE counts as handled and leaves the
		// baseline unchanged.
		if(newValue == theDevice.getBadValue()){
			return(false);
		}
		else if(newValue == theDevice.getNoValue()){
			return(true);
		}
		else if(FIRST_VALUE_FLAG)  {
			lastValue = newValue;
			FIRST_VALUE_FLAG = false;
			if(initValPrompt)
				JOptionPane.showMessageDialog(msgParent,"Initial value set to: \n"+newValue+"\n Proceed with measuring."
																											, "Measuring Initialization Message", JOptionPane.INFORMATION_MESSAGE  );
		} else {                            // not first value
        // the measurement is the difference to the last value, rounded to the system precision
			int debug = 0;

			int scale = theDevice.getSystemPrecisionAsExp();
			// String.valueOf gives the float's shortest decimal text before rounding. With scale
			// 2, last 1.00 and new 1.237, the rounded values 1.24 and 1.00 give a measurement of
			// 0.24.
			BigDecimal bdNewVal    = new BigDecimal(String.valueOf(newValue)).setScale(scale, BigDecimal.ROUND_HALF_UP);
			BigDecimal bdLastVal   = new BigDecimal(String.valueOf(lastValue)).setScale(scale, BigDecimal.ROUND_HALF_UP);
			BigDecimal bdMeasurement  =  bdNewVal.subtract(bdLastVal);
			if(debug > 1) System.out.println("scale= "+scale+" bdNewValue= "+bdNewVal+" \nbdLastValue= "
			+bdLastVal+" measurement= "+ bdMeasurement);
			// The series gets both the rounded difference and the raw reading.
			theSeries.addSeriesMeasurement(bdMeasurement, newValue);
			// The baseline moves to every reading, so each measurement is an increment from the
			// previous one.
			lastValue = newValue;
		}
     return(true);
	} 

	// Idles while data arrives through serialEvent; waits while suspended and generates data in test mode
	public void run(){
		boolean test = false;
		if (test) {                 //format for test mode
			format = new DecimalFormat();
			format.setMaximumFractionDigits(2);
			format.setMinimumFractionDigits(2);
		}
	 	Thread thisThread = Thread.currentThread();	 // this thread
	 	while ( measureThread == thisThread ){
			try{
				if(debug > 3) System.out.println("Measurer.run() waiting for serial event with suspendFlag: "+suspendFlag);
				// The sleep bounds how long the loop takes to see a stop or a suspend; an
				// interrupt is caught and the loop continues.
				Thread.sleep(250);
				if(test){
					this.runTesti +=1;
					float value = (float)0.34+this.runTesti*runTesti;
					if(runTesti < 10)
						processMeasurement(format.format(value)+" mm");
				}
			 	if(suspendFlag) {
					synchronized(this){
						// Both conditions are rechecked after each wake-up, so a stop while
						// suspended also ends the wait.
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

	public void serialEvent(SerialPortEvent event) {
		switch(event.getEventType()) {
		case SerialPortEvent.DATA_AVAILABLE:
			try {
				if(debug > 3) System.out.println("Measurer - got serial event(data available)");
				String inLine;
				// Lines read while suspended are discarded, so they are not processed after
				// resuming.
				while((inLine = dataInStream.readLine()) != null){
					if(!suspendFlag)
						processMeasurement(inLine);
				}
				break;
			} catch (IOException e) {
				if(debug > 3) System.out.println("Measurer - caught IOException");
			}
		} //switch (event.getEventType )
	} //serialEvent

	public void setFirstValueFlag(boolean newValue) {
		FIRST_VALUE_FLAG = newValue;
	}
	public void setMsgParent(JComponent newValue) {
		msgParent = newValue;
	}
	public int getRunTesti() {
		return runTesti;
	}
	public void setRunTesti(int runTesti) {
		this.runTesti = runTesti;
	}
	/**
	 * Synchronized because notify needs the monitor; only clearing the flag wakes the run thread.
	 */
	public  synchronized void setSuspendFlag(boolean suspendFlag) {
		if(debug>0) System.out.println("setSuspendFlag called");
		this.suspendFlag = suspendFlag;
		if(suspendFlag == false) {       //restart
			this.notify();
		}
	}

	public  synchronized void stop() {
		if(debug>0) System.out.println("stop called");
		measureThread = null;		// will stop the measure thread
		// Wakes a run thread waiting in suspension so it sees measureThread as null and exits.
		this.notify();
	}
	public void setInitValPrompt(boolean initValPrompt) {
	        this.initValPrompt = initValPrompt;
	    }

} // class  Measurer
