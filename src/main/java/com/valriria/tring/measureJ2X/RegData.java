/*
 * A serializable holder of four strings, each starting with its label.
 */
package com.valriria.tring.measureJ2X;

import java.io.Serializable;

public class RegData implements Serializable {
	String date = "Date: ";
	String name = "Name: ";
	String key = "Key: ";
	String dir = "Dir: ";
	void regData () {}
}
