/*
 * Stand-in for javax.comm.SerialPortEvent (Java Communications API): the event a SerialPort
 * hands its listener; here only DATA_AVAILABLE is raised.
 */
package javax.comm;

import java.util.EventObject;

public class SerialPortEvent extends EventObject {
	public static final int DATA_AVAILABLE = 1;
	private int eventType;

	public SerialPortEvent(SerialPort source, int eventType) {
		super(source);
		this.eventType = eventType;
	}

	public int getEventType() {
		return eventType;
	}
}
