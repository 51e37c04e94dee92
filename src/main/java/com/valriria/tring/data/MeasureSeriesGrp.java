package com.valriria.tring.data;

import com.valriria.tring.measureJ2X.ISeriesGrpTableView;
import com.valriria.tring.measureJ2X.SeriesTableView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * A group of MeasureSeries kept in step row by row. With more than one series, index 0 (TOTAL)
 * holds the row totals and indices 1..size-1 hold the data groups. Each add fills one group's
 * column, and the cursor then moves to the next group.
 */
public abstract class MeasureSeriesGrp extends MeasureSeries {
	ArrayList seriesGrp; // series of measure data series, array indicies begin with 0
	private int size;
	public static final int TOTAL = 0; // Since Total is special use this constant to identify
	public static final int YEAR_COL = 0; // table column holding the year
	/**
	 * The cursors cycle through 1..size-1 and skip the TOTAL slot. With size 1 they are reset to 0
	 * in the constructor.
	 */
	private int currentDataGrpIndexFYOG = 1;	// used for data insertion; array indicies to begin with 1
	private int currentDataGrpIndexLYOG = 1;
	SeriesTableView seriesGrpTable; // reference to associated table (view) model
	/** empty default constructor */
	public MeasureSeriesGrp() {
	}
	/** full constructor */
	public MeasureSeriesGrp(int p_size, String p_seriesId, String p_seriesExtId,
			int p_startYr, String p_measureMode, String p_precision) {
		// At least one series is required so that index 0 always exists.
		if (p_size < 1) {
			throw new IndexOutOfBoundsException(
					"Invalid group size. Must be greater than 0: " + p_size);
		}

		seriesGrp = new ArrayList(p_size);
		seriesId = p_seriesId;
		seriesExtId = p_seriesExtId;
		size = p_size;
		// A single series has no separate total slot, so data goes straight into index 0.
		if (size == 1)
		{
			currentDataGrpIndexFYOG = 0;
			currentDataGrpIndexLYOG = 0;
		}
		seriesStartYr = p_startYr;
		// The precision arrives as text, and a non-numeric string throws NumberFormatException
		// here.
		precision = Float.parseFloat(p_precision);
		measureMode = p_measureMode;
		// Every member starts with the group's id, external id, start year, mode and precision.
		for (int i = 0; i < p_size; i++) {
			seriesGrp.add(i, new MeasureSeries(p_seriesId, p_seriesExtId,
					p_startYr, p_measureMode, p_precision));
		}
	}
	/** Add a Series measurement. Returns true if successful else false 
	 * @param displayValue: used if displayed values are talleyed*/
	public boolean addSeriesMeasurement(BigDecimal bdNewValue, float displayValue) { 
		if (debug > 0)
			System.out.println(getClass().getName()
					+ ": addSeriesMeasurement() called");
		/* Convert float to whole integer representation & int to float: */
		int scale = getPrecisionAsExp();	// get inverse of precision to scale raw poll value
		// Scales to a whole number, e.g. with a scale of 2, 1.23 becomes 123 and 1.239 also
		// becomes 123, since intValue drops the remaining fraction.
		int value = bdNewValue.movePointRight(scale).intValue();	// raw value retained for charting, talleying, & memory usage
		boolean result = false;
		DecimalFormat format = getFormat(); // get # decimal places to display
		Vector currentSeriesMeasurements = null; // current Measurement Series to which to add new measurement
		RawDatum addValue = new RawDatum(value); // raw value retained for charting, talleying, & memory usage
		// App-FixFYOG appends to the end of the current group's vector, so the first year stays
		// fixed.
		if (measureMode == "App-FixFYOG") {
			currentSeriesMeasurements = ((MeasureSeries) seriesGrp
					.get(currentDataGrpIndexFYOG)).getSeriesMeasurements();
			currentSeriesMeasurements.addElement(addValue);
			int dataIndex = currentSeriesMeasurements.size() - 1;
			// The last data group completes the row, so the row total is computed and appended to
			// TOTAL at the same index.
			if (size > 1 && currentDataGrpIndexFYOG == size - 1) {
				int total = this.getTotal(currentDataGrpIndexFYOG, dataIndex, addValue.getMeasurement());
				((MeasureSeries) seriesGrp.get(TOTAL)).getSeriesMeasurements().addElement(new RawDatum(total));
			}
			result = ((ISeriesGrpTableView) seriesGrpTable)
			.appendFYOGSeriesTable(dataIndex, format.format(displayValue), currentDataGrpIndexFYOG); // Add row to table & display;

			// The cursor moves only if the table accepted the value, e.g. with size 4 it goes 1 ->
			// 2 -> 3 -> 1.
			if (result && size > 1) // Update current index of data group (skip 0) if successful
				currentDataGrpIndexFYOG = (currentDataGrpIndexFYOG % (size - 1)) + 1;
		} else if (measureMode == "App-FixLYOG") {
			// In LYOG the newest year sits at index 0. Group 1 opens the row by inserting a blank
			// at 0 in every series, including TOTAL, and moves the start year back one unless the
			// series was empty. Later groups overwrite that slot.
			currentSeriesMeasurements = ((MeasureSeries) seriesGrp
					.get(currentDataGrpIndexLYOG)).getSeriesMeasurements();
			// Currently An add appends at start of array (0) not end (# of years)
			if (currentDataGrpIndexLYOG <= 1) { // then this is first measurement
				// if series is being started also fill in Year series with blank (&add new yr below)
				if (currentSeriesMeasurements.size() != 0) // this measure series not empty
					setSeriesStartYr(--seriesStartYr); // move series start yr back 1
				// add blank to all Series measurements VectorS to keep alignment
				for (int i=0; i < size; i++)
					((MeasureSeries) seriesGrp.get(i)).getSeriesMeasurements().insertElementAt("", 0);
			}
			// This overwrites the placeholder that group 1 inserted for this row.
			currentSeriesMeasurements.setElementAt(addValue, 0); 
			// total series add if necessary
			if (currentDataGrpIndexLYOG == size - 1) {
				int total = this.getTotal(currentDataGrpIndexLYOG, 0, addValue.getMeasurement());
				((MeasureSeries) seriesGrp.get(TOTAL)).getSeriesMeasurements().setElementAt(new RawDatum(total), 0);
			}
			// The table row is keyed by the start year, which may have just moved back.
			result = ((ISeriesGrpTableView) seriesGrpTable).appendLYOGSeriesTable(seriesStartYr, format
					.format(displayValue), currentDataGrpIndexLYOG); // Add row to table & display;
			if (result && size > 1) // increment data group index
				currentDataGrpIndexLYOG = (currentDataGrpIndexLYOG % (size - 1)) + 1;
		} else if (measureMode == "Ins-FixFYOG") {
			if (debug > 1)
			System.out.println("measureMode= " + measureMode + " insertIndex= "
					+ insertRowIndex);
			// Inserts at insertRowIndex, which setInsertStart sets. Group 1 opens a blank row at
			// that index in all series so the columns stay aligned.
			currentSeriesMeasurements = ((MeasureSeries) seriesGrp
					.get(currentDataGrpIndexFYOG)).getSeriesMeasurements();
			// If a new row is inserted, add blank in appropriate index of all
			// Series measurement Vectors:
			if (currentDataGrpIndexFYOG <= 1) {
				for (int i = 0; i < size; i++)
					((MeasureSeries) seriesGrp.get(i)).getSeriesMeasurements()
							.insertElementAt("", insertRowIndex);
			}
			// Set column value in new row:
			currentSeriesMeasurements.setElementAt(addValue, insertRowIndex);
			// total series add if necessary
			if (currentDataGrpIndexFYOG == size - 1) {
				int total = this.getTotal(currentDataGrpIndexFYOG, insertRowIndex, addValue.getMeasurement());
				((MeasureSeries) seriesGrp.get(TOTAL)).getSeriesMeasurements().setElementAt(new RawDatum(total), insertRowIndex);
			}
			// insertRowIndex advances only after the last group fills the row and the table took
			// it, so the next row goes below this one.
			result = ((ISeriesGrpTableView) seriesGrpTable)
					.insertFYOGSeriesTable(insertRowIndex, format
							.format(displayValue), currentDataGrpIndexFYOG); // Set
			// column
			// value in new row;

			// After last Data Group run insertRowIndex will be incremented.
			if (result && currentDataGrpIndexFYOG == size - 1)
				insertRowIndex++;

			if (result && size > 1)
				currentDataGrpIndexFYOG = (currentDataGrpIndexFYOG % (size - 1)) + 1;
		} else if (measureMode == "Ins-FixLYOG")
		{
			if (debug > 0)
			System.out.println("measureMode= " + measureMode + " insertIndex= "
					+ insertRowIndex);
			// This works like App-FixLYOG but at insertRowIndex. Each new row moves the start year
			// back one when the series is not empty.
			currentSeriesMeasurements = ((MeasureSeries) seriesGrp
					.get(currentDataGrpIndexLYOG)).getSeriesMeasurements();
			if (currentDataGrpIndexLYOG <= 1) { // then this is first
				// measurement
				// if series is being started also fill in Year series with blank (&add
				// new yr below)
				if (currentSeriesMeasurements.size() != 0) // this measure Series
					// not empty
					setSeriesStartYr(--seriesStartYr); // move series start yr
				// back 1

				// add blank to all Series measurements VectorS to keep alignment
				for (int i = 0; i < size; i++)
					((MeasureSeries) seriesGrp.get(i)).getSeriesMeasurements()
							.insertElementAt("", insertRowIndex);
			}
			currentSeriesMeasurements.setElementAt(addValue, insertRowIndex);

			// total series add if necessary
			if (currentDataGrpIndexLYOG == size - 1) {
				int total = this.getTotal(currentDataGrpIndexLYOG, insertRowIndex, addValue.getMeasurement());
				((MeasureSeries) seriesGrp.get(TOTAL)).getSeriesMeasurements().setElementAt(new RawDatum(total), insertRowIndex);
			}

			result = ((ISeriesGrpTableView) seriesGrpTable)
			.insertLYOGSeriesTable(insertRowIndex, format
					.format(displayValue), currentDataGrpIndexLYOG);

			if (result && size > 1)
			// increment data group index
			currentDataGrpIndexLYOG = (currentDataGrpIndexLYOG % (size - 1)) + 1;
		}else if (debug > 0) {
			System.out
					.println("WARNING. Unknown measure mode: " + measureMode);
		}
		// A failure is reported to the user here and through the return value.
		if (!result)
			JOptionPane.showMessageDialog(msgParent,
							"Sorry, unable to add new measurement to display. \nPlease try closing window and using Series, Edit to correct.",
							"Invalid Add Measurement", JOptionPane.WARNING_MESSAGE);
		return result;
	}
	/**
	 * Delete a series of Series measurements. 
	 * Returns true if successful else false.
	 * 
	 * @param deleteMode
	 * @param startRow
	 * @param startCol
	 * @param endRow
	 * @param endCol
	 * @return boolean
	 */
	public boolean deleteSeriesMeasurements(String deleteMode, int startRow, int startCol, int endRow, int endCol) {
		Vector seriesMeasurements;
		// Example: start 1990, deleting rows 0..2 gives 1993. This is applied only in
		// DeleteFixLYOG mode, where row 0 is the start year.
		int newStartYr = seriesStartYr + (endRow - startRow) + 1;
		if (startRow == -1 || endRow == -1) {
			JOptionPane.showMessageDialog(msgParent,
					"Selection invalid. \nPlease select rows to delete",
					"Invalid Delete Selection",	JOptionPane.ERROR_MESSAGE);
			return false; // invalid selection
		}
		if (deleteMode.equals("DeleteFixLYOG")) setSeriesStartYr(newStartYr);
		for (int i = 0; i < size; i++) {
			seriesMeasurements = getSeriesGrp(i).getSeriesMeasurements();
			// Removing from endRow downward keeps the lower indices valid during the removal. A
			// shorter series, such as TOTAL of an unfinished row, starts at its own last row.
			for (int j = Math.min(endRow, seriesMeasurements.size() - 1); j >= startRow; j--)
				seriesMeasurements.removeElementAt(j); // remove range of Series
			// measurements Values
			if (deleteMode.equals("DeleteFixLYOG"))
				getSeriesGrp(i).setSeriesStartYr(newStartYr);
		}
		((ISeriesGrpTableView) seriesGrpTable).deleteSeriesTable(startRow, endRow); // Remove range of Rows
		return true; // Deletion in all series successful
	}
	/**
	 * Shift a series of Series measurements. 
	 * Returns true if successful else false.
	 * 
	 * @param nYrs years to shift the series + or -
	 * @return boolean
	 */
	public boolean shiftSeriesMeasurements(int nYrs) {
		// Only the years change; measurements stay in place. Example: 1990 with nYrs -5 gives
		// 1985.
		int newStartYr = seriesStartYr + nYrs;
		setSeriesStartYr(newStartYr);
		for (int i = 0; i < size; i++) {
			getSeriesGrp(i).setSeriesStartYr(newStartYr);
		}
		((ISeriesGrpTableView)seriesGrpTable).resetYears(); // Update all year rows for new start year
		return true; // Shift in all series successful
	}
	/** Get total of measure typs (excluding Total) for this dataGrpIndex & dataIndex */
	private int getTotal(int currentIndex, int dataIndex, int addValue) {
		// Iterate over non-total dataGrps at datIndex:
		for (int i=1; i<size-1; i++){
			// Sums groups 1..size-2 at dataIndex and adds the value passed in for the last group.
			// TOTAL is skipped. Example with size 4: g1 + g2 + addValue.
			addValue += ((IDatum) 
					((MeasureSeries)(seriesGrp.get(i))).getSeriesMeasurements().get(dataIndex)).getMeasurement();
		}
		return addValue;
	}/** Return the table view for this group */
	/**
	 * Each subclass supplies its own group table view.
	 */
	abstract public SeriesTableView getSeriesTable(int nCols, boolean decadeAudio); // employs Template Method pattern

	/** This is an overload of the Template Method getSeriesTable. It uses the
	 * series at index id to obtain the SeriesTableView. */
	public SeriesTableView getSeriesTable(int id, int nCols, boolean decadeAudio) {
		if (debug > 0) System.out.println(getClass().getName() + ": getSeriesTable() called");
		MeasureSeries aSeries;
		// Index 0 is the TOTAL series.
		aSeries = (MeasureSeries) this.seriesGrp.get(id);
		return aSeries.getSeriesTable(nCols, decadeAudio);
	}
	/** Set measure mode */
	public void setMeasureMode(String p_measureMode) {
		if (debug > 0) {
			System.out.println(getClass().getName()
					+ ": setMeasureMode() called");
		}
		// Group-wide setters push the value to every member so all series stay consistent.
		measureMode = p_measureMode;
		Iterator i = seriesGrp.iterator();
		while (i.hasNext()) {
			((MeasureSeries) i.next()).setMeasureMode(p_measureMode);
		}
	}

	/** Set series precision */
	public void setPrecision(float p_precision) {
		if (debug > 1) {
			System.out.println(getClass().getName()
					+ ": setPrecision() called");
		}
		precision = p_precision;
		Iterator i = seriesGrp.iterator();
		while (i.hasNext()) {
			((MeasureSeries) i.next()).setPrecision(p_precision);
		}
	}

	/** Get a series in group */
	public MeasureSeries getSeriesGrp(int i) {
		return (MeasureSeries) seriesGrp.get(i);
	}

	public ArrayList getSeriesGrp() {
		return seriesGrp;
	}

	public void setSeriesGrp(ArrayList seriesGrp) {
		this.seriesGrp = seriesGrp;
	}

	/** replace series at a position or add at a new position*/
	public void setSeriesGrp(int i, IMeasureSeries newSeries) {
		// An existing index is replaced. An index equal to the current size falls through to add
		// and appends. A larger index still throws from add.
		try {
			seriesGrp.set(i, newSeries);
		} catch (IndexOutOfBoundsException e) {
			seriesGrp.add(i, newSeries);
		}
	}

	/** Set series Id */
	public void setSeriesId(String p_seriesId) {
		if (debug > 1) {
			System.out.println(getClass().getName() + ": setSeriesId() called");
		}
		seriesId = p_seriesId;
		Iterator i = seriesGrp.iterator();
		while (i.hasNext()) {
			((MeasureSeries) i.next()).setSeriesId(p_seriesId);
		}
	}
	/** Get series Id at index i */
	public String getSeriesId(int i) {
		MeasureSeries ms = (MeasureSeries) seriesGrp.get(i);
		return ms.getSeriesId();
	}
	/** Set external Id */
	public void setSeriesExtId(String p_seriesExtId) {
		if (debug > 1) {
			System.out.println(getClass().getName() + ": setSeriesId() called");
		}
		seriesExtId = p_seriesExtId;
		Iterator i = seriesGrp.iterator();
		while (i.hasNext()) {
			((MeasureSeries) i.next()).setSeriesExtId(p_seriesExtId);
		}
	}

	public String getSeriesExtId(int i) {
		MeasureSeries ms = (MeasureSeries) seriesGrp.get(i);
		return ms.getSeriesExtId();
	}

	/** Set series start year */
	public void setSeriesStartYr(int p_startYr) {
		if (debug > 1) {
			System.out.println(getClass().getName()
					+ ": setSeriesStartYr() called");
		}
		seriesStartYr = p_startYr;
		Iterator i = seriesGrp.iterator();
		while (i.hasNext()) {
			((MeasureSeries) i.next()).setSeriesStartYr(p_startYr);
		}
	}
	
	/**
	 * This is the first group used for insertion; 1 skips TOTAL. MeasureSeriesGrpTotal overrides
	 * it to return 0.
	 */
	int getDataGrpIndexStart() {
		return 1;
	}
	
	/** Set Series group row to use as starting point for insertion. */
	public boolean setInsertStart(int row, int col) {
		int index = row;
		int dataGrpIndex = getDataGrpIndexStart();
		// Insertion starts only from a year-column cell of an existing row, counted in the start
		// group.
		if (col == YEAR_COL
				&& index >= 0
				&& index < this.getSeriesGrp(dataGrpIndex)
						.getSeriesMeasurements().size()) {
			insertRowIndex = index; // row object as point at which to begin inserting
			// In LYOG mode new rows go below the selected row.
			if (measureMode == "Ins-FixLYOG") {
				insertRowIndex = (index + 1);
			}
			// Both cursors reset so the next add begins a fresh row.
			currentDataGrpIndexFYOG = dataGrpIndex;
			currentDataGrpIndexLYOG = dataGrpIndex;
			if (debug > 0) {
				System.out.println("setInsertStart: insertRowIndex set to: "
						+ insertRowIndex);
			}

		} else {
			JOptionPane
					.showMessageDialog(
							msgParent,
							"Sorry. Cannot get insertion location. \n Please select a year at which to begin insertion.",
							"Insertion Start Message",
							JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}
	
}
