/*
 * Stand-in for javax.comm.UnsupportedCommOperationException (Java Communications API): thrown
 * when a serial port refuses the parameters it is given.
 */
package javax.comm;

public class UnsupportedCommOperationException extends Exception {
	public UnsupportedCommOperationException(String msg) {
		super(msg);
	}
}
