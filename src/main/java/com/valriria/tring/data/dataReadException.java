package com.valriria.tring.data;

public class dataReadException extends Exception {

	/**
	 * The collection of classes that implement the program's data Model uses
	 * this user defined exception
	 */
	public dataReadException() {
		super();
	}
	public dataReadException (String msg) {
		super(msg);
	}

	/**
	 * Only msg is passed on; getCause() of this exception stays null.
	 */
	public dataReadException (String msg, Exception cause) {
		super(msg);
	}

}
