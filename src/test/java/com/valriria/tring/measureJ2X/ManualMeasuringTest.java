package com.valriria.tring.measureJ2X;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ManualMeasuringTest extends SeriesHarness {

	@Test
	public void manualMeasuringAddsEachValueAsTypedAndRefusesANonNumber() {
		newSeries("TREE01", "1950");
		startManual();
		enter("1.234");
		enter("abc");
		expectMessage("ERROR in data received");
		// a value on a rounding boundary is rounded as typed, not as its nearest float
		type("0.87", "2.5005");
		assertEquals("1950 1.234 1.234\n1951 0.870 0.870\n1952 2.500 2.501\n1953 null null\n", table());
	}
}
