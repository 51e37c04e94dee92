package com.valriria.tring.data;

import com.valriria.tring.measureJ2X.ISeriesGrpTableView;
import com.valriria.tring.measureJ2X.SeriesGrpTotalTableView;
import com.valriria.tring.measureJ2X.SeriesTableView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * A group whose measurements all go into series 0 and table column 0. The group cursors and row
 * totals are not used.
 */
public class MeasureSeriesGrpTotal extends MeasureSeriesGrp {

	public MeasureSeriesGrpTotal(int p_size, String p_seriesId,
			String p_seriesExtId, int p_startYr, String p_measureMode,
			String p_precision) {
		super(p_size, p_seriesId, p_seriesExtId, p_startYr, p_measureMode, p_precision);
	}
	/** If object is a Total Series then setInsertStart must be 0, not 1: */
	int getDataGrpIndexStart() {
		// The insertion start row is checked against series 0.
		return TOTAL;
	}
	public SeriesTableView getSeriesTable(int nCols, boolean decadeAudio) {
		if (debug > 0) System.out.println(getClass().getName() + ": getSeriesTable() called");
		
		// The view is created once and reused, as in the other groups.
		if (seriesGrpTable == null) {
			seriesGrpTable = new SeriesGrpTotalTableView(this);
		} 
		return seriesGrpTable;
	}
	/** Add a Series measurement. Returns true if successful else false 
	 * @param displayValue: used if displayed values are tallied*/
	public boolean addSeriesMeasurement(BigDecimal bdNewValue, float displayValue) { 
		if (debug > 0)
			System.out.println(getClass().getName()
					+ ": addSeriesMeasurement() called");
		/* Convert float to whole integer representation & int to float: */
		int scale = getPrecisionAsExp();	// get inverse of precision to scale raw poll value
		int value = bdNewValue.movePointRight(scale).intValue();	// raw value retained for charting, tallying, & memory usage
		boolean result = false;
		DecimalFormat format = getFormat(); // get # decimal places to display
		Vector currentSeriesMeasurements = null; // current Measurement Series to which to add new measurement
		RawDatum addValue = new RawDatum(value); // raw value retained for charting, tallying, & memory usage
		// Only series 0 is written, and it is shown in table column 0.
		if (measureMode == "App-FixFYOG") {
			currentSeriesMeasurements = ((MeasureSeries) seriesGrp
					.get(TOTAL)).getSeriesMeasurements();
			currentSeriesMeasurements.addElement(addValue);
			int dataIndex = currentSeriesMeasurements.size() - 1;
			result = ((ISeriesGrpTableView) seriesGrpTable)
			.appendFYOGSeriesTable(dataIndex, format.format(displayValue), 0); // Add row to table & display;

		} else if (measureMode == "App-FixLYOG") {
			currentSeriesMeasurements = ((MeasureSeries) seriesGrp
					.get(TOTAL)).getSeriesMeasurements();
			// Currently An add appends at start of array (0) not end (# of years)
			if (currentSeriesMeasurements.size() != 0) // this measure series not empty
				setSeriesStartYr(--seriesStartYr); // move series start yr back 1
			// The newest year goes to index 0. The start year has already moved back one unless
			// the series was empty.
			currentSeriesMeasurements.insertElementAt(addValue, 0); 
			result = ((ISeriesGrpTableView) seriesGrpTable).appendLYOGSeriesTable(seriesStartYr, format
					.format(displayValue), 0); // Add row to table & display;
		} else if (measureMode == "Ins-FixFYOG") {
			if (debug > 1)
			System.out.println("measureMode= " + measureMode + " insertIndex= "
					+ insertRowIndex);
			currentSeriesMeasurements = ((MeasureSeries) seriesGrp
					.get(TOTAL)).getSeriesMeasurements();
			// The value is inserted directly with no blank placeholder. insertRowIndex advances
			// after every add because each row has a single column.
			currentSeriesMeasurements.insertElementAt(addValue, insertRowIndex);
			result = ((ISeriesGrpTableView) seriesGrpTable)
					.insertFYOGSeriesTable(insertRowIndex, format
							.format(displayValue), 0); // Set
			// column
			// value in new row;

			// Next insertion goes to the following row.
			insertRowIndex++;
		} else if (measureMode == "Ins-FixLYOG")
		{
			if (debug > 0)
			System.out.println("measureMode= " + measureMode + " insertIndex= "
					+ insertRowIndex);
			currentSeriesMeasurements = ((MeasureSeries) seriesGrp
					.get(TOTAL)).getSeriesMeasurements();
			// Each inserted row moves the start year back one unless the series is empty.
			if (currentSeriesMeasurements.size() != 0) // this measure Series not empty
				setSeriesStartYr(--seriesStartYr); // move series start yr back 1
			currentSeriesMeasurements.insertElementAt(addValue, insertRowIndex);
			result = ((ISeriesGrpTableView) seriesGrpTable)
			.insertLYOGSeriesTable(insertRowIndex, format
					.format(displayValue), 0);

		}else if (debug > 0) {
			System.out
					.println("WARNING. Unknown measure mode: " + measureMode);
		}
		if (!result)
			JOptionPane.showMessageDialog(msgParent,
							"Sorry, unable to add new measurement to display. \nPlease try closing window and using Series, Edit to correct.",
							"Invalid Add Measurement", JOptionPane.WARNING_MESSAGE);
		return result;
	}
}
