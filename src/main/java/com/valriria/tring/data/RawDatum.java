/*
 * Holds one measurement as a mutable int for IDatum; the group classes store values scaled to
 * whole numbers here.
 */
package com.valriria.tring.data;

public class RawDatum implements IDatum {
	private int measurement;

	/**
	 * full constructor
	 */
	public RawDatum(int p_measurement) {
		measurement = p_measurement;
	}
	public int getMeasurement() {
		return measurement;
	}
	public void setMeasurement(int measurement) {
		this.measurement = measurement;
	}

}
