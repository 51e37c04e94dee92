/*
 * Stand-in for javax.comm.SerialPortEventListener (Java Communications API): the single listener
 * of a SerialPort, told when data arrives.
 */
package javax.comm;

import java.util.EventListener;

public interface SerialPortEventListener extends EventListener {
	void serialEvent(SerialPortEvent event);
}
