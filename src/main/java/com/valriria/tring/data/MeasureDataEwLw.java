package com.valriria.tring.data;

import java.awt.AWTException;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Measure data holding total ring width, earlywood and latewood series groups.
 *
 *
 */

public class MeasureDataEwLw extends MeasureDataGrp {

  private int debug = 0;

  /**
   * Group indexes within a MeasureSeriesGrp: 0 is total ring width, then EW and LW. SIZE is the
   * group count.
   */
  public static final int EW = 0x01;
  public static final int LW = 0x02;
  public static final int SIZE = 3;


  /**
   * breadth constructor - chain to parent to set datagrp number and names
   */

  public MeasureDataEwLw(){

       // Names are given in group order, matching indexes 0, EW and LW.
       super(SIZE, new String [] { "rwl", "ewr", "lwr"});

  }


  /**
   * Creates a series group holding total, earlywood and latewood series.
   */

  public MeasureSeriesGrp getMeasureSeriesGrp(String ID, String extID, int firstYear, String isThisCalendarMode, String precision){

             // Every new series group is built with all SIZE parts.
             return new MeasureSeriesGrpEwLw(SIZE, ID, extID, firstYear, isThisCalendarMode, precision);

  }
  /**
   * get the data as measureDataTableModel that can be used as DataBoundObject
   *
   * @exception AWTException declared for callers.
   *
   * @return TableModel of data
   */

  public TableModel getStatisticsTable() throws AWTException {

     if (debug > 0) System.out.println(getClass().getName() + ": getStatisticsTable called");

     TableModel seriesStatsModel =

        new AbstractTableModel() {

          Hashtable series = measureSeries; // cache.
          // Arrays are sized from the series count when the model is built, and the model assumes
          // that count does not grow afterwards.
          String[] ids = new String[series.size()]; // convert to string[].
          String[] extIds = new String[series.size()]; // convert to string[].
          int[] startYrs = new int[series.size()];
          int[] ewn = new int[series.size()];
          int[] lwn = new int[series.size()];
          int[] n = new int[series.size()];
          String[] headers = { "ID", "StartYr", "LastYr", "N", "EwMean", "LwMean", "TotMean", "ExtID" };

          // This is the number of columns that this tableModel is going to present.

          public int getColumnCount() {
            return headers.length;
          }

          /**
           * return the number of rows.
           *
           * @return ROW COUNT.
           */

          public int getRowCount() {
            return series.size();
          }

          /* -- TableModel Implementation -- */

          /**
           * col names
           *
           * @param col col to find header for.
           *
           * @return the column header.
           */

          public String getColumnName(int col) {
            return headers[col];
          }

      /**
       * Column classes: ID and ExtID are strings, the rest integers.
       *
       * @param c
       *            the column.
       *
       * @return the column class.
       */

          public Class getColumnClass(int c) {

        try {

              switch(c){

                case 0:

                   return Class.forName("java.lang.String");

                case 7:

                   return Class.forName("java.lang.String");

                default:

                   return Class.forName("java.lang.Integer");
                 }

          }

          catch (ClassNotFoundException e) {
            return getValueAt(0, c).getClass();
          }
        }


          public Object getValueAt(int row, int col) {

        MeasureSeriesGrp current = null;
        Float mean = null;
            int i = 0;




        // Arrays are refilled from seriesOrder on every call, outside the try below. Each id must
        // map to a MeasureSeriesGrp holding EW and LW parts, or the exception reaches the caller.
        for (Enumeration e = seriesOrder.elements(); e.hasMoreElements();) {

              ids[i] = (String) e.nextElement(); // get ids

              current = (MeasureSeriesGrp) series.get(ids[i]);

              extIds[i] = current.getSeriesExtId(); // get the extID to match

              startYrs[i] = current.getSeriesStartYr(); // get their starts.
          ewn[i] = current.getSeriesGrp(EW).getSeriesMeasurements().size();
              lwn[i] = current.getSeriesGrp(LW).getSeriesMeasurements().size(); // get the number of rows
              n[i] = current.getSeriesGrp(TOTAL).getSeriesMeasurements().size(); // get tot number of rows

              i++;

            }

         // The group is looked up once for the mean columns. A row past the arrays throws here,
         // also outside the try.
         current = (MeasureSeriesGrp) series.get(ids[row]);//reset (for below)


        try {

              switch(col) { // Table Editors order (e.g., view)

                    case 0: // get the ID

                       return ids[row];

                    case 1: // starting Year

                        return new Integer(startYrs[row]);

                    case 2: // last year

                        // Last year comes from the total group's count: start 1900 with 50 rings
                        // gives 1949, and no rings gives the start year.
                        if (n[row] != 0)

                          return new Integer(startYrs[row] + n[row] - 1);

                        else

                          return new Integer(startYrs[row]);

                    case 3: // N

                        return new Integer(n[row]);

                    case 4: // mean.

              // Means are rounded to at most three decimals, so 0.45678 shows as 0.457.
              mean = new Float(current.getSeriesGrp(EW).getSeriesMean()); // get the mean

                        DecimalFormat format = new DecimalFormat(); // create util format for mean

                        format.setMaximumFractionDigits(3); // make round at 3rd dec.

                        return format.format(mean);

                    case 5:

              mean = new Float(current.getSeriesGrp(LW).getSeriesMean()); // get the mean

                        format = new DecimalFormat(); // create util format for mean

                        format.setMaximumFractionDigits(3); // make round at 3rd dec.

                        return format.format(mean);

                    case 6: // tot Mean:

                        mean = new Float(current.getSeriesGrp(TOTAL).getSeriesMean()); // get the total mean

                        format = new DecimalFormat(); // create util format for mean

                        format.setMaximumFractionDigits(3); // make round at 3rd dec.

                        return format.format(mean);
            case 7:

              return extIds[row];

            default:

                  return "";
          }

        }

        catch (Exception e) {
              System.out.println(getClass().getName() + " getStatisticsTable exception: " + e.toString());
          return "";
        }
      }
    };
    return seriesStatsModel;
  } // getStatisticsTable


/* -- Validation -- */

  /**
   * check that each series has the same number of observations for each GRP.
   *
   * @exception dataReadException if a group is missing or differs in size.
   */

  public void isDataValid() throws dataReadException {

    // Rules per series: the total, EW and LW parts carry the group's own id, and EW and LW hold
    // exactly as many entries as the total. The first series, in hashtable order, that breaks a
    // rule throws, and later ones are not checked.
    MeasureSeriesGrp cur;
    Collection curMeasureSeries;
    Enumeration e = measureSeries.elements();
    String id, curId;
    int curSize;
    int size;
    while (e.hasMoreElements()) { // all points
      cur = (MeasureSeriesGrp) e.nextElement();
      id = cur.getSeriesId();
      curId = cur.getSeriesGrp(TOTAL).getSeriesId();
      if (!curId.equals(id)) {
        throw new dataReadException("Total ring width series not found for id: " + id);
      }
      size = cur.getSeriesGrp(TOTAL).getSeriesMeasurements().size();

      curId = cur.getSeriesGrp(EW).getSeriesId();
      if (!curId.equals(id))
        throw new dataReadException("Earlywood ring width series not found for id: " + id);
      curMeasureSeries = cur.getSeriesGrp(EW).getSeriesMeasurements();
      curSize = curMeasureSeries.size();
      // An empty String element also rejects the series, reported with the size message.
      if ((curSize != size) || curMeasureSeries.contains("")) { // if this serfies is not the same size, or has blank obss.
        throw new dataReadException("Series: " + id + " has different sizes for the earlywood series "
            + " and the total ring width series.");
      }

      curId = cur.getSeriesGrp(LW).getSeriesId();
      if (!curId.equals(id))
        throw new dataReadException("Latewood ring width series not found for id: " + id);
      curMeasureSeries = cur.getSeriesGrp(LW).getSeriesMeasurements();
      curSize = curMeasureSeries.size();
      if ((curSize != size) || curMeasureSeries.contains("")) { // if this serfies is not the same size, or has blank obss.
        throw new dataReadException("Series: " + id + " has different sizes for the latewood series "
            + " and the total ring width series.");
      }
    }

  } // isDataValid

} // MeasureDataEwLw
