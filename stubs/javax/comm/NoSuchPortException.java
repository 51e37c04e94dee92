/*
 * Stand-in for javax.comm.NoSuchPortException (Java Communications API): thrown by
 * CommPortIdentifier.getPortIdentifier for a port this machine does not have.
 */
package javax.comm;

public class NoSuchPortException extends Exception {
	public NoSuchPortException(String msg) {
		super(msg);
	}
}
