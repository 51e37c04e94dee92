/*
 * Holds total ring width data as a single group, read from and saved to a file with the "rwl"
 * extension, with one MeasureSeriesGrpTotal built per series id through the group logic of
 * MeasureDataGrp. A statistics table model reports each series' id, first and last year, value
 * count, mean and external id in series order. isDataValid, run by MeasureDataGrp after all group
 * files are read, checks that every series group received its total series.
 */
package com.valriria.tring.data;

import java.awt.AWTException;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class MeasureDataTotal extends MeasureDataGrp {
    private int debug = 0;
    /**
     * One group only, so TOTAL (index 0) is the sole valid group index for getSeriesGrp and for
     * the file extension table.
     */
    public static final int SIZE = 1;

    public MeasureDataTotal() {
        super(SIZE, new String[] { "rwl" });
    }

    /**
     * Called through onNewSeries when addSeries meets an id not yet stored; the new group gets
     * SIZE slots for its sub-series.
     */
    public MeasureSeriesGrp getMeasureSeriesGrp(String seriesId, String seriesExtId, int startYr, String measureMode, String precision) {
        return new MeasureSeriesGrpTotal(SIZE, seriesId, seriesExtId, startYr,measureMode,precision);
    }

    /**
     * @return TableModel suitable for use in a DataTable
     */
    public TableModel getStatisticsTable() throws AWTException {
        if (debug > 0)
            System.out.println(this.getClass().getName() + ": getStatisticsTable called");

        // The id, external id, start year and count arrays are sized once, from the number of
        // series at the time the model is built.
        TableModel seriesStatsModel = new AbstractTableModel() {
            Hashtable series = measureSeries;
            String[] ids = new String[series.size()];
            String[] extIds = new String[series.size()];
            int[] startYrs = new int[series.size()];
            int[] n = new int[series.size()];
            String[] headers = {"ID", "StartYr", "LastYr", "N", "TotMean", "ExtID"};

            public int getColumnCount() {
                return headers.length;
            }

            public int getRowCount() {
                return series.size();
            }

            public String getColumnName(int col) {
                return headers[col];
            }

            // Columns 0 and 5 report String and the rest Integer; if the class lookup fails, the
            // class of row 0's value in that column is used instead.
            public Class getColumnClass(int c) {
                try {
                    switch(c) {
                    case 0:
                    case 5:
                        return Class.forName("java.lang.String");
                    default:
                        return Class.forName("java.lang.Integer");
                    }
                } catch(ClassNotFoundException e) {
                    return getValueAt(0,c).getClass();
                }
            }

            // Each call walks seriesOrder and refills all four arrays before picking the asked
            // row, so rows follow series order rather than hashtable order, and every cell costs
            // one pass over all series.
            public Object getValueAt(int row, int col) {
                int i = 0;
                MeasureSeriesGrp current = null;
                Float mean=null;
                DecimalFormat format=null;
                // fill the id, start year and count arrays in series order
                for(Enumeration e = seriesOrder.elements(); e.hasMoreElements();) {
                    ids[i] = (String) e.nextElement();
                    current = (MeasureSeriesGrp) series.get(ids[i]);
                    extIds[i] = current.getSeriesExtId();
                    startYrs[i] = current.getSeriesStartYr();
                    n[i] = current.getSeriesGrp(MeasureDataTotal.TOTAL).getSeriesMeasurements().size();
                    i++;
                }

                current = (MeasureSeriesGrp) series.get(ids[row]);
                try {
                    switch (col) {
                    case 0:
                        return ids[row];
                    case 1:
                        return new Integer(startYrs[row]);
                    // The start year counts as the first value, e.g. start 1900 with n 50 gives
                    // 1949; with no values the start year is shown.
                    case 2: // try to use n to get last year (start year + n - 1)
                        if (n[row] != 0) return new Integer(startYrs[row]+n[row]-1);
                        else return new Integer(startYrs[row]);
                    case 3:
                        return new Integer(n[row]);
                    // The mean is returned as formatted text with at most three fraction digits,
                    // e.g. 1234.56789 becomes 1,234.568 in an English locale.
                    case 4:
                        mean = new Float( current.getSeriesGrp(MeasureDataTotal.TOTAL).getSeriesMean());
                        format = new DecimalFormat();
                        format.setMaximumFractionDigits(3);
                        return format.format(mean);
                    case 5:
                        return extIds[row];
                    }
                } catch(Exception e1) {
                    // Any failure while reading a cell is printed and the cell shows an empty
                    // string.
                    System.out.println(this.getClass().getName()+" getStatisticsTable exception: " + e1.toString());
                }
                return "";
            }
        };

        return seriesStatsModel;
    }

    /**
     * Throws dataReadException on the first group whose TOTAL sub-series carries an id different
     * from the group's own id, naming that group id.
     */
    public void isDataValid() throws dataReadException {
        Enumeration e = measureSeries.elements();
        while(e.hasMoreElements()) {
            MeasureSeriesGrp cur = (MeasureSeriesGrp)e.nextElement();
            String id = cur.getSeriesId();
            String curId = cur.getSeriesGrp(MeasureDataTotal.TOTAL).getSeriesId();
            if( ! curId.equals(id) ) {
                throw new dataReadException("Total ring width series not found for id: " + id );
            }
        }
    }
}
