package com.valriria.tring.measureJ2X;

/**
 * This interface is designed to be implemented by a view (JTable) containing one 
 * or more sets of measured data series (see IMeasureData).  It provides for some 
 * commonly needed methods for manipulating the table.
 */
public interface ISeriesGrpTableView {
    
    /**
     * Appends an additional series table to the GmDataViewEwLw.  This additional series
     * is placed at the 'end' (right side) of the other series but previous to the
     * total series.
     *
     * 
     * NOTE: the table data is only appended to reflect the added series -
     * no additional rows are added in this method.
     * 
     * @param tYear the year to label the first row of data in the table.
     * @param seriesCnt an int designating the number of series in the new series-group
     * of data (can be any of IMeasureGroup.SERGRP_EWLW, 
     *     IMeasureGroup.SERGRP_LWEW or IMeasureGroup.SERGRP_TOTAL).
     * @return boolean true if succeeded and false if failed.
     */
    public boolean appendLYOGSeriesTable(int tYear, String pftSeriesName, int seriesCnt);
    
    
    /**
     * Appends an additional series table to the GmDataViewEwLw.  This additional series
     * is placed at the 'end' (right side) of the other series but previous to the
     * total series.
     *
     * 
     * NOTE: the table data is only appended to reflect the added series -
     * no additional rows are added in this method.
     * 
     * @param tYear the year to label the first row of data in the table.
     * @param seriesCnt an int designating the number of series in the new series-group
     * of data (can be any of IMeasureGroup.SERGRP_EWLW, 
     *     IMeasureGroup.SERGRP_LWEW or IMeasureGroup.SERGRP_TOTAL).
     * @return boolean true if succeeded and false if failed.
     */
    public boolean appendFYOGSeriesTable(int tYear, String pftSeriesName, int seriesCnt);
    
 
    /**
     * Inserts an additional series table into the GmDataViewEwLw.
     *
     * 
     * NOTE: the table data is only changed to reflect the added series -
     * no additional rows are added in this method.
     * 
     * @param tYear the year to label the first row of data in the table.
     * @param seriesCnt an int designating the number of series in the new series-group
     * of data (can be any of IMeasureGroup.SERGRP_EWLW, 
     *     IMeasureGroup.SERGRP_LWEW or IMeasureGroup.SERGRP_TOTAL).
     * @return boolean true if succeeded and false if failed.
     */
    public boolean insertLYOGSeriesTable(int tYear, String pftSeriesName, int seriesCnt);
    
 

    /**
     * Adds an additional 'blank' series (list of floats) to the GmDataViewEwLw.
     * This additional series is placed at the 'beginning' (left side) of the 
     * other series - internally it is inserted at column position 1 (zero based 
     * indexing) because the first column contains years by default.
     * 
     * NOTE: can only be called one time without an intevening call to resetYears()
     *       @see IMeasureGroup.
     * 
     * @param tYear the year to label the first row of data in the table.
     * @param seriesCnt an int designating the number of series in the new series-group
     * of data (can be any of IMeasureGroup.SERGRP_EWLW, 
     *     IMeasureGroup.SERGRP_LWEW or IMeasureGroup.SERGRP_TOTAL).
     * @return boolean true if succeeded and false if failed.
     */
    public boolean insertFYOGSeriesTable(int tYear, String pftSeriesName, int seriesCnt);
    
 
    /**
     *  Deletes one additional series number (the last) from the table.
     */
    public void deleteSeriesTable(int grpCnt, int seriesCnt);
    

    /**
     * This routine resets the data in the rwlGrid back to what it was when 
     * no group has been added to the table. In essence, it reverts 
     * to no sequence dates, and only 2 measured data columns.  Each measured data
     * column is also 'reset' to a default number of years. 
     */ 
    public void resetYears();


}
