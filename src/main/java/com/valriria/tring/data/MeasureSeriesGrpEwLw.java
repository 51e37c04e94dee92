/*
 * Gives a measurement group a SeriesGrpEwLwTableView as its table, built lazily and kept in the
 * inherited seriesGrpTable field, which the add, delete and shift methods call through, so this
 * must run before them.
 */
package com.valriria.tring.data;

import com.valriria.tring.measureJ2X.SeriesGrpEwLwTableView;
import com.valriria.tring.measureJ2X.SeriesTableView;

public class MeasureSeriesGrpEwLw extends MeasureSeriesGrp {

	public MeasureSeriesGrpEwLw(int p_size, String p_seriesId,
			String p_seriesExtId, int p_startYr, String p_measureMode,
			String p_precision) {
		super(p_size, p_seriesId, p_seriesExtId, p_startYr, p_measureMode, p_precision);
	}
	/** Implements smart table model. Returns reference to SeriesGrpEwLwTableView */
	public SeriesTableView getSeriesTable(int nCols, boolean decadeAudio) {
		if (debug > 0) System.out.println(getClass().getName() + ": getSeriesTable() called");
		
		// Built once; later calls ignore nCols and decadeAudio and return the same cached view.
		if (seriesGrpTable == null) {
			seriesGrpTable = new SeriesGrpEwLwTableView(this);
		} 
		return seriesGrpTable;
	}
}
