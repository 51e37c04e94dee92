package com.valriria.tring.data;

/**
 * This is the interface to access the various types of measure data.
 *
 */

public interface IDatum {

    /**
     * proxy to underlying Measurement.
     */

    public int getMeasurement();

}
