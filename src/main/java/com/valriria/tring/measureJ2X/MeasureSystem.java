package com.valriria.tring.measureJ2X;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Hashtable;

import javax.comm.CommPortIdentifier;
import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;
import javax.comm.UnsupportedCommOperationException;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * class MeasureSystem: This class provides a simple serial connection
 * with measuring systems.  Normally this class would be extended so as
 * to customize 'parseMeasurement()' depending upon the
 * format of output returned by the measuring device.  Its typical use would
 * be to install a SerialListener as an eventListner for the port getInputStream.
 *  Then measured data would be obtained by calling
 * parseMeasurement() when a serialEvent is received.
*/

public class MeasureSystem {
    
    /**
     * Values above 0 turn on console tracing in this class only. The subclasses keep their own
     * debug field.
     */
    private int debug = 0;
    
    /* The following is a default value only */
    protected float precision = (float) .001;
    protected SerialPort port;
    protected InputStream portInStream = null;
    protected boolean initialized = false; 
    /**
     * Sentinel readings returned by parseMeasurement. Callers compare against getBadValue() and
     * getNoValue() rather than these literals.
     */
    static float BAD_VALUE = (float) -1.0e10;
    static float NO_VALUE = (float) 1.0e9;
    /**
     * Static but rebuilt by every constructor. At least one MeasureSystem must exist before
     * initMeasureSystem looks up parity.
     */
    static Hashtable parityHash = null;
    
    public JComponent msgParent = null;
    
    /** Default MeasureSystem constructor */
    public MeasureSystem() {
        
        // Keys are lowercase, one for each parity the Connection dialog offers.
        parityHash = new Hashtable();
        parityHash.put("none", new Integer(SerialPort.PARITY_NONE));
        parityHash.put("even", new Integer(SerialPort.PARITY_EVEN));
        parityHash.put("odd", new Integer(SerialPort.PARITY_ODD));
        parityHash.put("mark", new Integer(SerialPort.PARITY_MARK));
        parityHash.put("space", new Integer(SerialPort.PARITY_SPACE));
    }
    
    /**
     * Close the port when closing.
     */
    public void closePort() {
        if (debug > 0) System.out.println ("attempting close on port");
        // port is cleared only after a successful close. A second call then does nothing.
        if(port != null) {
            try {
                port.close();
                port = null;
                if (debug > 0) System.out.println ("port close succeeded; port set to null");
            } catch (Exception e) { 
                System.out.println ("Exception caught on port close");
            }
        }
    }

    /**
     * @return {@link #BAD_VALUE}
     */
    public float getBadValue() {
        return BAD_VALUE;
    }
    
    /**
     * @return {@link #initialized}
     */
    public boolean getInitialized() {
        return initialized;
    }
    
    /**
     * @return {@link #msgParent}
     */
    public JComponent getMsgParent() {
        return msgParent;
    }
    
    /**
     * @return {@link #NO_VALUE}
     */
    public float getNoValue() {
        return NO_VALUE;
    }
    
    /**
     * @return {@link #port}
     */
    public SerialPort getPort() {
        return port;
    }

    /**
     * @return {@link #portInStream}
     */
    public InputStream getPortInStream() {
        return portInStream;
    }

    /**
     * @return {@link #precision}
     */
    public float getSystemPrecision() {
        return precision;
    }
    
    
    /**
     * This method returns the precision of the system measuring device expressed as a Power
     * of 10.  For example, a precision of '0.001' would
     * return 3.
     */
    protected int getSystemPrecisionAsExp() {
    
        // Example: 0.001f prints as "0.001", which gives scale 3. A precision of 1.0 prints as
        // "1.0", and stripping the zero leaves "1.", which gives scale 0. Below 0.001 the float
        // prints as "1.0E-4", whose trailing zero the BigDecimal strips below.
        String tmpPrecision = String.valueOf(precision);
        while (tmpPrecision.endsWith("0")) {
           tmpPrecision = tmpPrecision.substring(0, tmpPrecision.length() - 1);
        }
        BigDecimal bdPrec = new BigDecimal(tmpPrecision);
        if (debug > 0) System.out.println ("bigDec precision= " + bdPrec);
        return bdPrec.scale() > 0 ? bdPrec.stripTrailingZeros().scale() : bdPrec.scale();
        
    }

    /**
    * InitializeMeasuringSystem: initializes serial port and system parameters
    * based on its arguments.
    * returns boolean result of success or failure;    returns
    * true if system initialized; else returns false
    * Other than the first argument, all other arguments are Strings representing
    * integer values (eg. portSpeed='9600', portDataBits='8');
    * arguments: 
    *   String              portName of the serial port (ie "COM1")
    *   String              portSpeed in bits per second. eg, 9600
    *   String              portDataBits the number of data bits to use on the serial connection
    *   String              portStopBits the number of stop bits to use on the serial connection 
    *   String              portParity -- one of 'none', 'even', 'odd', 'mark', or 'space'
    *   String              measuring sys precision (digits after decimal point)
    * @return true if initialization succeeds and false if it fails for any reason.
    */
    public boolean initMeasureSystem(String portName, String portSpeed,
        String portDataBits, String portStopBits, String portParity, 
        String inPrecision) {

        if (debug > 0) {
            System.out.println ("MeasureSystem initialization");
            System.out.println ("portName: " + portName);
        }
        CommPortIdentifier portId = null;
        // Cleared first, so any failed attempt leaves the system marked uninitialized.
        initialized = false;
        try {
            portId = CommPortIdentifier.getPortIdentifier(portName);
            // Waits up to 1000 ms for another owner to release the port. The port is claimed under
            // the name "MeasureSystem".
            port = (SerialPort)portId.open("MeasureSystem", 1000);
            // portSpeed and portDataBits must parse as ints, and portStopBits too unless it is
            // "1.5", and the parity must be in parityHash; otherwise the port is closed below.
            port.setSerialPortParams(Integer.parseInt(portSpeed), 
                Integer.parseInt(portDataBits), 
                portStopBits.equals("1.5") ? SerialPort.STOPBITS_1_5 : Integer.parseInt(portStopBits), 
                ((Integer) parityHash.get(portParity)).intValue());
            port.setDTR(true);          // enable sending (ie, device is 'on line')
            portInStream = port.getInputStream();
            if (debug > 0) System.out.println ("port is now opened and initialized");
        } catch (SecurityException e) {
            if (debug > 0) System.err.println 
                ("initMeasureSystem: unable to use port: " + portName);
            // Each failure shows a modal dialog parented to msgParent and returns false. With a
            // null msgParent, JOptionPane uses a default frame.
            JOptionPane.showMessageDialog(msgParent, 
                "Sorry.  Unable to initialize port " + portName + "\n" +
                "There is a security problem (probably running as an applet).",
                "Port Initialization Message", JOptionPane.ERROR_MESSAGE);
            return false;
        } catch (NoSuchPortException e) {
            if (debug > 0) System.err.println 
                ("initMeasureSystem: unable to find port: "  + portName);
            JOptionPane.showMessageDialog(msgParent, 
                "Sorry.  Unable to initialize port " + portName + "\n" +
                "This appears to be an unknown port.",
                "Port Initialization Message", JOptionPane.ERROR_MESSAGE);
            return false;
        } catch (PortInUseException e) {
            if (debug > 0) {
                System.err.println 
                    ("initMeasureSystem: unable to open port: " + portName);
                System.err.println
                    ("port appears to be owned by: " + 
                        portId.getCurrentOwner());
            }
            JOptionPane.showMessageDialog(msgParent, 
                "Sorry.  Unable to open port " + portName + "\n" +
                "The port  appears to be in use", "Port Initialization Message", 
                JOptionPane.ERROR_MESSAGE);
            return false;
        } catch(UnsupportedCommOperationException | NumberFormatException | NullPointerException e) {
            // The port was already opened when these exceptions occur, so it is closed before
            // returning false.
            port.close();
            if (debug > 0) System.err.println 
                ("initMeasureSystem: unable to initialized port: " + portName);
            JOptionPane.showMessageDialog(msgParent, 
                "Sorry.  Unable to initialize port " + portName + "\n" +
                "Can not set the port paramters", "Port Initialization Message", 
                JOptionPane.ERROR_MESSAGE);
            return false;
        } catch(IOException e) {
            port.close();
            if (debug > 0) System.err.println 
                ("initMeasureSystem: unable to port input stream: " + portName);
            JOptionPane.showMessageDialog(msgParent, 
                "Sorry.  Unable to initialize port " + portName + "\n" +
                "Can not get the port input stream", "Port Initialization Message", 
                JOptionPane.ERROR_MESSAGE);
            return false;
        }

        /* set the precision */
            try {
                // A bad precision is only a warning. The port stays open, precision keeps its
                // previous value, and the method still returns true.
                precision = new Float(inPrecision).floatValue();
            } catch (NumberFormatException e) {
                if (debug > 0) {
                    System.out.println 
                    ("initMeasureSystem: caught NumberFormatException when setting precision");
                }
                JOptionPane.showMessageDialog(msgParent, 
                    "Warning. Unable to set precision (" + 
                    inPrecision + ")." + 
                    "Precision set to default: " + 
                    precision, "Set Precision Message", 
                    JOptionPane.ERROR_MESSAGE);
                    
            }
        
        initialized = true;
        return true;
    }

    /*
    * parseMeasurement(String inLine);
    * attempts to retrieve the single measurement value contained in 
    * the input string parameter.  
    * returns float result of parse.
    * Can also return one of the two values 'BAD_VALUE' or 'NO_VALUE'
    *   defined by class MeasureSystem: BAD_VALUE is defined as channel
    *   data that results in a NUMBER_FORMAT exception; NO_VALUE is 
    *   defined as one whose has the instrument measured value of 1e9.
    *       
    */
    public float parseMeasurement(String inLine) {

        float value = 0;
        boolean test = false;
        // test is fixed at false. Setting it true replaces every input with the sample line.
        if (test) {
            inLine = "+  3.320";
        }
        
        String measurement = inLine;
        try {
            // Accepts a plain number string. Float parsing ignores leading and trailing
            // whitespace.
            value = new Float(measurement).floatValue();
            return (value);
        } catch (NumberFormatException e) {
            if (debug > 0) System.out.println 
                ("MeasureSystem::parseMeasurement: caught NumberFormatException");
            // The dialog is modal, so the calling thread blocks until the user dismisses it.
            JOptionPane.showMessageDialog(msgParent, 
                "ERROR in data received:" + inLine +"\n" +
                "Can not convert data to a numeric value.","Invalid Data Message", 
                JOptionPane.ERROR_MESSAGE);
            return (BAD_VALUE);
        }
    }

    /**
     * set to true if corresponding system is initialized and false otherwise.
     */
    public void setInitialized(boolean newValue) {
        initialized = newValue;
    }
    
    /**
     * set the message parent for system messages.
     */
    public void setMsgParent(JComponent newValue) {
        msgParent = newValue;
    }

    /**
     * set the port inputstream .
     */
    public void setPortInStream(InputStream newValue) {
        portInStream = newValue;
    }



}
