package com.valriria.tring.data;

public class dataWriteException extends Exception {

	/**
	 * 
	 * The collection of classes that implement the program's data Model uses
	 * this user defined exception
	 */
	public dataWriteException() {
		super();
	}
	public dataWriteException (String msg) {
		super(msg);
	}

	/**
	 * Only msg is kept; the cause argument is not stored, so getCause() stays null.
	 */
	public dataWriteException (String msg, Exception cause) {
		super(msg);
	}

}
