/*
 * Stand-in for javax.comm.PortInUseException (Java Communications API): thrown by
 * CommPortIdentifier.open when the port cannot be opened because it is taken.
 */
package javax.comm;

public class PortInUseException extends Exception {
	public String currentOwner;

	public PortInUseException(String owner) {
		super("Port currently owned by " + owner);
		currentOwner = owner;
	}
}
