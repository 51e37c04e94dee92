package com.valriria.tring.data;

import com.valriria.tring.measureJ2X.SeriesTableView;

import java.math.BigDecimal;

import javax.swing.JComponent;

/**
 * This is the generic interface for a measure series as may contain one of a few
 * different measurement parameters (series of measurements must have a single
 * family (e.g., TRW, EW, LW or DENS). It serves as a repository for data
 * particular to the run of measurements taken of a shape or series o growth
 * features (e.g., shape id, start date, series id references and
 * statistics/facets on that series (such as mean, correlations with other series,
 * a graphical representation for a given criteria used in viewing, etc.). This
 * interface allows us to hide the implementation of the underlying collection of
 * measurements and provide a uniform interface to the callers.
 */

public interface IMeasureSeries {

    /**
     * Adds a measurement to this series.
     *
     * @param aMeasureYr
     *            year of the measurement.
     * @param measurement
     *            the measured value.
     */

    public boolean addSeriesMeasurement(BigDecimal aMeasureYr, float measurement);

    /**
     * Get series unique id value (String).
     *
     * @return Series ID.
     */

    public String getSeriesId();

    /**
     * Get series' external ID field. Can be an accession # or the like.
     *
     * @return id of this series.
     */

    public String getSeriesExtId();

    /**
     * Sets series' external ID field. Can be an accession # or the like.
     */

    public void setSeriesExtId(String newValue);

    /** get the start year for this series */

    public int getSeriesStartYr();

    /** returns the precision of this series. */

    public float getPrecision();

    /**
     * Returns the parameter (e.g., TRW Total Ring Width) for this measure series.
     *
     * @return paramType for this series.
     */

    public String getParamType();

    /**
     * Returns measure mode.
     *
     * @return measure mode.
     */

    public String getMeasureMode();

    /**
     * Returns a table view representing data for this measure series datagroup.
     *
     * @param dataGrpIndex
     *            Index into measureSeries datagroup plane.
     * @param obsevationsOnly
     *            indicating showing year or not.
     *
     * @return SeriesTableView of data.
     */

    public SeriesTableView getSeriesTable(int dataGrpIndex, boolean obsevationsOnly);

    /**
     * set instance of current precision setting.
     *
     * @param precision
     *            The precision to set.
     */

    public void setPrecision(float precision);

    /**
     * Set the msgParent for this class and its kids.
     *
     * @param msgParent
     *            The msgParent to set.
     */

    public void setMsgParent(JComponent msgParent);

    /**
     * sets the measure mode for this measure series datagroup.
     *
     * @param isThisCalendarMode
     *            The measure mode to set.
     */

    public void setMeasureMode(String isThisCalendarMode);

    /**
     * set the year to start inserting data (as well as index into series
     * measurements.
     *
     * @param year
     *            Year to start inserting at.
     * @param metaDataRows
     *            Number of rows of meta data.
     *
     * @return Returns false if new insert year is beyond end of measureSeries.
     */

    boolean setInsertStart(int year, int metaDataRows);
}
