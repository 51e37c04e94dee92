/*
 * Stand-in for javax.comm.CommPortIdentifier (Java Communications API, of which no registry
 * serves a jar). It lists and opens this machine's serial ports through jSerialComm, with only
 * the members MeasureJ2X calls.
 */
package javax.comm;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CommPortIdentifier {
	public static final int PORT_SERIAL = 1;
	// owner of each port opened by this program, by port name
	private static Hashtable owners = new Hashtable();
	private String name;

	private CommPortIdentifier(String name) {
		this.name = name;
	}

	/**
	 * The serial ports of this machine, named by their device path (e.g. /dev/ttyUSB0).
	 */
	public static Enumeration getPortIdentifiers() {
		Vector ids = new Vector();
		com.fazecast.jSerialComm.SerialPort[] ports = com.fazecast.jSerialComm.SerialPort.getCommPorts();
		for (int i = 0; i < ports.length; i++)
			ids.addElement(new CommPortIdentifier(ports[i].getSystemPortPath()));
		return ids.elements();
	}

	public static CommPortIdentifier getPortIdentifier(String name) throws NoSuchPortException {
		if (name == null || !new File(name).exists())
			throw new NoSuchPortException("No such port: " + name);
		return new CommPortIdentifier(name);
	}

	public int getPortType() {
		return PORT_SERIAL;
	}

	public String getName() {
		return name;
	}

	public String getCurrentOwner() {
		return (String) owners.get(name);
	}

	/**
	 * Opens the port for owner, waiting up to timeout ms for this program's current owner to
	 * close it.
	 */
	public SerialPort open(String owner, int timeout) throws PortInUseException {
		long end = System.currentTimeMillis() + timeout;
		while (owners.containsKey(name) && System.currentTimeMillis() < end) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				break;
			}
		}
		com.fazecast.jSerialComm.SerialPort port = com.fazecast.jSerialComm.SerialPort.getCommPort(name);
		if (owners.containsKey(name) || !port.openPort())
			throw new PortInUseException(getCurrentOwner());
		owners.put(name, owner);
		return new SerialPort(this, port);
	}

	void release() {
		owners.remove(name);
	}
}
