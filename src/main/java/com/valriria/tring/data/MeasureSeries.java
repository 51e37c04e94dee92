package com.valriria.tring.data;

import com.valriria.tring.measureJ2X.SeriesTableView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * Ring-width series whose values are stored as integers in units of precision. Each column count
 * gets its own cached table view.
 */
public class MeasureSeries implements IMeasureSeries {
     // fields-members
    int debug = 0;
    String seriesId = "";
    String  seriesExtId = "";
    int seriesStartYr; // for ex. 1810
    /**
     * Stored values equal the real value divided by precision. With 0.001, a width of 1.234 is
     * stored as 1234.
     */
    float precision = (float)0.001; // scale factor applied to measurements
    protected JComponent msgParent = null; // w/comps to set parent for msgs
    protected String measureMode = "App-FixFYOG"; // append at end of series with FixedFirstYearOfGrowth

    /**
     * seriesTable is indexed by column count, so valid counts are 0 to 11.
     */
    private static int MAX_TABLE_COLS = 12;
    /**
     * The table at this index is updated row by row on insert. Other tables are rebuilt from
     * scratch.
     */
    private static int MEASURER_TABLE_ID = 3; // column # from tables
    private static float DEFAULT_PRECISION = .001F;

    private Vector seriesMeasurements;
    private SeriesTableView[] seriesTable;
    private int currentTable; // keep track of current table in separate field
    protected int insertRowIndex = -1;
    private boolean wantDecadeAudio; // flag for decade audio in series table output

    private String paramType = "";
    private String chronologyType = "";

    // constructors
    public MeasureSeries() {
        seriesTable = new SeriesTableView[MAX_TABLE_COLS];
    }

    public MeasureSeries(String p_seriesId, String p_seriesExtId, int p_startYr,
                         String p_measureMode, String p_precision) {
        this();  // allocate min fields
        seriesId = p_seriesId;
        seriesExtId = p_seriesExtId;
        seriesStartYr = p_startYr;
        measureMode = p_measureMode;
        try {
            precision = Float.valueOf(p_precision).floatValue();
        }
        catch (NumberFormatException e) {
            // An unparsable precision string keeps the 0.001 default. msgParent is still null
            // here, so the dialog has no parent.
            JOptionPane.showMessageDialog (msgParent,
                "Warning. Unable to set precision ("+ p_precision +")." +
                "\nPrecision set to default of: " + precision,
                "Set Precision Message",
                JOptionPane.WARNING_MESSAGE);
        }

        // Only this constructor creates the measurement vector. After the no-argument constructor,
        // setSeriesMeasurements must be called before any other use.
        seriesMeasurements = new Vector();
    }

    public MeasureSeries (MeasureSeries initSeries) {
        this(); // allocate min fields

        // shallow copy (reset fields where necessary to mods)
        this.seriesId = initSeries.seriesId;
        // Only the id and the start year are copied. Mode, precision, ext id and tables keep their
        // defaults.
        this.seriesStartYr = initSeries.seriesStartYr;

        // and clone the vector
        // Vector.clone is shallow, so both series share the same datum objects, but adding or
        // removing in one list does not affect the other.
        this.seriesMeasurements = (Vector) initSeries.seriesMeasurements.clone();
    }

    // public methods
    // ===============================================================
    public boolean addSeriesMeasurement (BigDecimal bdNewValue, float displayValue) {
        int dataIndex;          // index to get real val of datum
        boolean result;         // store OK from display table

        // math convert raw value to (expNominator) decimal precision for storage
        int scale = getPrecisionAsExp();
        // The value is truncated, not rounded. With scale 3, 1.2345 becomes 1234.5 and is stored
        // as 1234.
        int value = bdNewValue.movePointRight(scale).intValue();

        // create float version of new value & format for display
        float newValue = bdNewValue.floatValue();

        DecimalFormat format = getFormat();

        if ("App-FixFYOG".equals(measureMode)) {
            // The first year is fixed, so appending at the end leaves seriesStartYr unchanged.
            seriesMeasurements.addElement (new RawDatum(value));

            dataIndex = seriesMeasurements.size()-1;
            result = seriesTable[currentTable].appendFYOGSeriesTable(dataIndex, newValue,
                                                                     displayValue, format);

            if (!result) { // display failed to update
                JOptionPane.showMessageDialog(msgParent,
                    "Sorry, unable to append new measurement to display (appendFYOG). " +
                    "\nPlease try closing window and using Series, Edit to correct.",
                    "Invalid Append", JOptionPane.WARNING_MESSAGE);
            }
        }
        else if ("App-FixLYOG".equals(measureMode)) {
            // The last year is fixed, so every ring after the first is prepended and pushes the
            // start year back by one.
            if (seriesMeasurements.size() != 0) // if it's first entry- don't dec yr
                seriesStartYr --;

            seriesMeasurements.insertElementAt(new RawDatum(value), 0); //insert at front

            result = seriesTable[currentTable].appendLYOGSeriesTable(seriesStartYr, newValue,
                                                                     displayValue, format);

            if (!result) { // display failed to update
                JOptionPane.showMessageDialog(msgParent,
                    "Sorry, unable to append new measurement to display (appendLYOG). " +
                    "\nPlease try closing window and using Series, Edit to correct.",
                    "Invalid Append", JOptionPane.WARNING_MESSAGE);
            }
        }
        else if ("Ins-FixFYOG".equals(measureMode)) {
            if (debug > 1)
                System.out.println("measureMode= " + measureMode + " insertIndex= " +
                                    insertRowIndex);
            // The post-increment makes consecutive inserts land in order after one another.
            // setInsertStart must have set a valid index first, because the default of -1 cannot
            // be used as a position.
            seriesMeasurements.insertElementAt(new RawDatum(value), insertRowIndex++);

            // determine if new elem was added to measureTable
            if (currentTable == MEASURER_TABLE_ID) { // if yes .update display

                // This is the position of the element just inserted, before the increment.
                dataIndex = insertRowIndex-1; // get index from inc insert ptr
                result = seriesTable[currentTable].insertFYOGSeriesTable(dataIndex,
                                newValue, displayValue, format); // update display

                if (!result) {   // display failed to update
                    JOptionPane.showMessageDialog(msgParent,
                        "Sorry, unable to update display with insertion (insertFYOG). " +
                        "\nPlease try closing window and using Series, Edit to correct.",
                        "Invalid Insertion", JOptionPane.WARNING_MESSAGE);
                }
            }
            else { // if no, completely re-create display
                seriesTable[currentTable].fillMeasureTable(this); // fill table
            }
        }

        else if ("Ins-FixLYOG".equals(measureMode)) {
            if (debug > 0)
                System.out.println("measureMode= " + measureMode);
            // insertRowIndex is not advanced, so each insert goes directly after the selected row
            // and pushes earlier inserts down.
            seriesMeasurements.insertElementAt(new RawDatum(value), insertRowIndex + 1); // insert after selected index
            seriesStartYr --; // inserting growth ring that has "lasted" one additional year

            // determine if new elem was added to measureTable
            if (currentTable == MEASURER_TABLE_ID) { // if yes .update display

                dataIndex = insertRowIndex + 1; // just add 1 to row (don't update)
                result = seriesTable[currentTable].insertLYOGSeriesTable(dataIndex,
                                newValue, displayValue, format);
                if (!result) { // display failed to update
                    JOptionPane.showMessageDialog(msgParent,
                        "Sorry, unable to update display with insertion. " +
                        "\nPlease try closing window and using Series, Edit to correct.",
                        "Invalid Insertion", JOptionPane.WARNING_MESSAGE);
                }
            }
            else { // if no, completely re-create display
                seriesTable[currentTable].fillMeasureTable(this); // fill table
            }

        }
        else if (debug > 0)
                System.out.println("WARNING. Unknown measure mode: " + measureMode);

        // Returns true in every mode, including an unknown one. Display failures are reported only
        // through the dialogs.
        return true;
    } // end addSeriesMeasurement

    /**
     * Removes the inclusive range between the two selected cells. The indices come from the
     * current table's cell-to-data mapping.
     */
    public boolean deleteSeriesMeasurements (String deleteMode, int startRow, int startCol,
                                             int endRow, int endCol) {
        int startIndex = seriesTable[currentTable].getDataIndex(startRow, startCol);
        int endIndex = seriesTable[currentTable].getDataIndex(endRow, endCol);

        // if valid selection
        if ( (startIndex != -1) && (endIndex != -1) ) {
            for (int j=0; (j <= endIndex - startIndex) && (startIndex < seriesMeasurements.size());
                                                                                      j ++) {
                // Each removal shifts later elements down, so removing at startIndex repeatedly
                // deletes the whole range. For indexes 2 to 4, it removes three elements.
                seriesMeasurements.removeElementAt(startIndex); // always remove first of group
            }
            // if chron.changes for remainder series
            if (deleteMode.equals("DeleteFixLYOG"))
                seriesStartYr = seriesStartYr + (endIndex - startIndex) + 1;

            // determine if display needs fill
            if (currentTable != MEASURER_TABLE_ID) { // fill non-measure tables
                seriesTable[currentTable].fillMeasureTable(this); // fill table
            }
            else { // use displayVals to completely re-create display
                Vector displayVals = new Vector(seriesMeasurements.size());
                seriesTable[currentTable].fillMeasureTable(this, displayVals); // fill table
            }
        }
        else { // selection invalid. Display message.
            JOptionPane.showMessageDialog (msgParent,
                "Selection invalid. " +
                "\nPlease select only cells with measurements.",
                "Invalid Delete Selection",
                JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    // replaces the measurement at the selected cell with the edited value
    boolean editSeriesMeasurement(int row, int col, Object value) {
        int index = seriesTable[currentTable].getDataIndex(row, col);

        // if valid selection
        if (index == -1) {     // selection invalid. Display message.
            JOptionPane.showMessageDialog (msgParent,
                "Selection invalid. " +
                "\nPlease select only cells with measurements.",
                "MeasureSeries.editSeriesMeasurement()", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        float fltValue;
        try {
            fltValue = Float.valueOf(value.toString()).floatValue();
        }
        catch (NumberFormatException e) {     // if value is invalid float format
            JOptionPane.showMessageDialog (msgParent,
                "Edited value has invalid format: " + value.toString() +
                "\nPlease enter a number in the same format as others displayed.",
                "MeasureSeries.editSeriesMeasurement()", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // multiply by precision
        int scale = getPrecisionAsExp();
        // mult is 10 raised to scale, for scale 1 or more. With scale 3, 1.2345 becomes 1234.5,
        // and Math.round stores 1235.
        int mult = 10;
        for (int i=1; i < scale; i++)
            mult = mult*10;
        fltValue = fltValue * mult;

        RawDatum intValue = new RawDatum(Math.round(fltValue));
        System.out.println ("editSeriesMeasurement(): received value: " + value.toString() +
            "adding value: " + intValue.getMeasurement());

       // replace value at same index
       seriesMeasurements.setElementAt(intValue, index);

        return true;
    }

    // accesors
    // ===============================================================
    public int getCurrentTable () {
        return currentTable;
    }

    public String getMeasureMode () {
        return measureMode;
    }

    public JComponent getMsgParent () {
        return msgParent;
    }

    public float getPrecision () {
        return precision;
    }

    public int getPrecisionAsExp () {

        // For 0.001f this gives "0.001", which has scale 3. Below 0.001 the float prints as
        // "1.0E-4", whose trailing zero the BigDecimal strips below.
        String tmpPrecision = String.valueOf(precision);

        // strip trailing zeros
        while(tmpPrecision.endsWith("0") ) {
            tmpPrecision = tmpPrecision.substring(0, tmpPrecision.length()-1);
        }
        BigDecimal bdPrec = new BigDecimal(tmpPrecision);
        if (debug > 0)
            System.out.println ("bigDec precision= " + bdPrec);

        return (bdPrec.scale() > 0 ? bdPrec.stripTrailingZeros().scale() : bdPrec.scale());
    }

    public String getSeriesId () {
        return seriesId;
    }

    public float getSeriesMean () {
        int sum = 0, size = 0;
        float mean;
        Object current = null; // generic container for otherwise-typed obj

        Enumeration e = seriesMeasurements.elements();
        while (e.hasMoreElements()) {
            // only count datum elements
            current = e.nextElement();
            if (current instanceof IDatum) {
                // Only IDatum elements are summed. The sum stays in stored integer units until it
                // is scaled.
                sum += getMeasurement(current);
                size ++;
            }
        }
        // For stored values 1200 and 1300 with precision 0.001, the mean is 1250 × 0.001 = 1.25.
        // An empty series gives 0/0.0f, which is NaN.
        mean = (sum/(float)size) * precision;
        return (mean);
    }

    /** returns a reference to the Vector of measurements for this series
     */
    public Vector getSeriesMeasurements () {
        // This is the live vector, so changes made through it change the series directly.
        return seriesMeasurements;
    }

    /** returns a reference to an array of float measurements for this series
     */
    public float[] getSeriesMeasurementsAsFloats() {
        int size = seriesMeasurements.size();
        float[] floatMeasurements = new float[size];

        int i = 0;
        for (Iterator itr = seriesMeasurements.iterator(); itr.hasNext(); ) {
            // Unlike getSeriesMean, this casts every element to IDatum, so every element must be
            // one.
            floatMeasurements[i++] = getMeasurement(itr.next()) * precision;
        } // end for iterate series measurements

        return floatMeasurements;
    }

    /**
     *  helper method to get measurement from object reference
     */
    protected int getMeasurement(Object p_element) {
        return ((IDatum) p_element).getMeasurement();
        // assume datum
    } // end getMeasurement

    public int getSeriesStartYr () {
        return seriesStartYr;
    }

    public SeriesTableView getSeriesTable (int nCols, boolean decadeAudio) {
        String subName = "getSeriesTable";

        // Counts of 12 or more return null and leave currentTable unchanged.
        if (nCols >= seriesTable.length) { // prevent out of bounds error
            System.err.println(subName + "Invalid # of cols: " + nCols);
            return null;
        }

        // Tables are created once per column count and reused. The measurer table is also given a
        // display-values vector.
        if (seriesTable[nCols] == null) {
            // required for updating display of serieSTable if a measurer is open
            if (nCols == MEASURER_TABLE_ID) {
                Vector displayVals = new Vector(seriesMeasurements.size());
                seriesTable[nCols] = new SeriesTableView(nCols, this, displayVals);
                seriesTable[nCols].setMsgParent(msgParent);
            }
            // create a new table
            else {
                seriesTable[nCols] = new SeriesTableView(nCols, this);
                seriesTable[nCols].setMsgParent(msgParent);
            }
        }

        // output warning if no audio file is found.
        seriesTable[nCols].setWantDecadeAudio(decadeAudio);
        if ((seriesTable[nCols].getHaveDecadeAudio() == false) && (decadeAudio == true)) {
            JOptionPane.showMessageDialog(msgParent,
                "Warning. Unable to find audio for decade signal. " +
                "\nWill proceed without signalling decade measurements.",
                "Decade Measurement Warning", JOptionPane.WARNING_MESSAGE);
        }

        // Getting a table also makes it the target for later add, delete and shift calls.
        currentTable = nCols; // keep track of current table
        return seriesTable[nCols];
    }

    public boolean isWantDecadeAudio () {
        return wantDecadeAudio;
    }

    public void printSeries () {
        System.out.println ("SERIES INFORMATION");
        System.out.println ("================");
        System.out.println ("Series:       " + seriesId);
        System.out.println ("Start Year: " + seriesStartYr);

        // Only complete groups of ten are printed. With 25 values, the first 20 appear.
        for (int i=0; i < ((seriesMeasurements.size())/10) ; i++) {
            for (int j=0; j < 10; j++ ) {
                System.out.print (seriesMeasurements.elementAt(10*i + j) + "   ");
            }
            System.out.println();
        }
    }

    public void setCurrentTable (int newValue) {
        currentTable = newValue;
    }

    // sets the insertion index from the selected cell
    public boolean setInsertStart (int row, int col) {
        // Passing false here also turns off decade audio on the current table.
        SeriesTableView insertStartTable = getSeriesTable(currentTable, false);

        int index = insertStartTable.getDataIndex(row, col);
        // The index must point at an existing measurement, from 0 to size - 1.
        if ( (index < 0) || (index >= seriesMeasurements.size()) ) {
            // cannot insert. display message. return false.
            JOptionPane.showMessageDialog (msgParent,
                "Sorry. Cannot get insertion location." +
                "\nPlease select a measurement where insertion should begin.",
                "Insertion Start Message", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        insertRowIndex = index;

        return true;
    }

    public void setMeasureMode (String newValue) {
        measureMode = newValue;
    }

    public void setMsgParent (JComponent newValue) {
        msgParent = newValue;
    }

    public void setPrecision (float newValue) {
        precision = newValue;
    }

    public void setSeriesId (String newValue) {
        seriesId = newValue;
    }

    public void setSeriesMeasurements (Vector newValue) {
        seriesMeasurements = newValue;
    }

    public void setSeriesStartYr (int newValue) {
        seriesStartYr = newValue;
    }

    public void setSeriesTable (int nCols, SeriesTableView newValue) {
        seriesTable[nCols] = newValue;
    }

    public void setWantDecadeAudio (boolean newWantDecadeAudio) {
        wantDecadeAudio = newWantDecadeAudio;
    }

    public boolean shiftSeriesMeasurements(int nYrs) {
        // just dec/inc startYr
        seriesStartYr = seriesStartYr + nYrs;

        // determine if display needs fill
        if (currentTable != MEASURER_TABLE_ID) { // fill non-measure tables
            seriesTable[currentTable].fillMeasureTable(this); // fill table
        }
        else { // use displayVals to completely re-create display
            Vector displayVals = new Vector(seriesMeasurements.size());
            seriesTable[currentTable].fillMeasureTable(this, displayVals); // fill table
        }
        return true;
    }

    public DecimalFormat getFormat() {

        DecimalFormat format = new DecimalFormat();

        String tmpPrecision = String.valueOf(precision);
        // strip trailing zeros
        while(tmpPrecision.endsWith("0") ) {
            tmpPrecision = tmpPrecision.substring(0, tmpPrecision.length()-1);
        }

        // Subtracting 2 drops the leading "0.". For "0.001" this gives 3 fraction digits, which
        // matches getPrecisionAsExp for precisions below 1.
        format.setMaximumFractionDigits(tmpPrecision.length()-2);
        format.setMinimumFractionDigits(tmpPrecision.length()-2);

        return format;
    } // end getFormat

    public String getChronologyType() {
        return chronologyType;
    }

    public void setChronologyType(String chronologyType) {
        this.chronologyType = chronologyType;
    }

    public String getSeriesExtId() {
        return seriesExtId;
    }

    public void setSeriesExtId(String seriesExtId) {
        this.seriesExtId = seriesExtId;
    }

    public String getParamType() {
        return paramType;
    }

    public void setParamType(String paramType) {
        this.paramType = paramType;
    }


}
