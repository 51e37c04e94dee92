package com.valriria.tring.measureJ2X;

import com.valriria.tring.data.IDatum;
import com.valriria.tring.data.MeasureSeries;

import java.awt.Toolkit;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;

import sun.audio.AudioData;

/**
 * <p>This class contains the display formatting methods and the measurement
 * series data arrays used to present measurement data in a rectangular
 * matrix format.  The methods of this class load, append (FYOG), or prepend (LYOG)
 * the visible measurement series table (either the measurement
 * entry table or the measurement review table).
 * </p>
 */

public class SeriesTableView
    extends AbstractTableModel {
  int debug = 0;
  JComponent msgParent = null;
  AudioData decAudioData = null;
  boolean haveDecadeAudio = false;
  boolean wantDecadeAudio = true;
  int rows = 5;
  int cols = 11;

  AbstractTableModel measureTable;

  // configuration variables
  private int hdrCols = 1;
  /**
   * hdrCols is the number of label columns before the data, and startCol is the column of data
   * index 0 in row 0. getRow, getCol and getDataIndex all depend on both, and the fill methods
   * reset them.
   */
  private int startCol = 1;
  private String[] columnHeaders = {
      "YR", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
  private DecimalFormat format = new DecimalFormat();

  public static int YRCOL      = 0;
  private static int DISPLAYCOL = 1;
  /**
   * Three-column layout with one year per row: YR, Display, Measurement.
   */
  private static int MEASURER_TABLE = 3;
  /**
   * Eleven-column layout: YR plus one column per year 0..9 of the row's label.
   */
  private static int EDIT_TABLE = 11;

  public SeriesTableView() {

    haveDecadeAudio = true;
  }

  /**
   * Row 0 column 0 gets startYr as an Integer, because the append methods cast column 0 values to
   * Integer.
   */
  public SeriesTableView(int initRows, int initCols, int startYr) throws
      ArrayIndexOutOfBoundsException {
    this();
    rows = initRows;
    cols = initCols;

    measureTable = new XEditDefaultTableModel(initRows, initCols);
    ( (DefaultTableModel) measureTable).setColumnIdentifiers(java.util.Arrays.copyOf(columnHeaders, initCols));
    //initialize measurement year
    measureTable.setValueAt(new Integer(startYr), 0, 0);
  }

  public SeriesTableView(int initCols, MeasureSeries measureCore) throws
      ArrayIndexOutOfBoundsException {
    this();
    cols = initCols;
    // With one column or fewer, measureTable is left null.
    if (cols <= 1) {
      System.err.println(
          "SeriesTableView constructor: # of columns too small");
      return;
    }
    measureTable = new XEditDefaultTableModel(rows, cols);
    String[] sizedColHdrs = new String[initCols];
    // initCols must not exceed the eleven default headers, or arraycopy throws
    // ArrayIndexOutOfBoundsException.
    System.arraycopy(columnHeaders, 0, sizedColHdrs, 0, initCols);
    ( (DefaultTableModel) measureTable).setColumnIdentifiers(sizedColHdrs);
    fillMeasureTable(measureCore);
    // A HEADER_ROW event tells listeners that the structure changed, not just some cells.
    TableModelEvent event = new TableModelEvent(measureTable, TableModelEvent.
        HEADER_ROW);
    ( (DefaultTableModel) measureTable).newDataAvailable(event);
  }

  /**
   * Use this constructor to construct a measurement table object for GUI
   * display
   * @param initCols
   * @param measureCore
   * @param displayVals
   * @throws ArrayIndexOutOfBoundsException
   */
  public SeriesTableView(int initCols, MeasureSeries measureCore,
                         Vector displayVals) throws
      ArrayIndexOutOfBoundsException {
    this();

    this.rows = 2;
    this.cols = initCols;

    // Only the three-column layout is built here; any other count leaves measureTable null.
    if (this.cols != MEASURER_TABLE) {
      System.err.println(
          "SeriesTableView constructor: incorrect # of cols");
      return;
    }
    String[] sizedColHdrs = new String[initCols];
    sizedColHdrs[0] = this.columnHeaders[0];
    sizedColHdrs[1] = "Display";
    sizedColHdrs[2] = "Measurement";
    this.measureTable = new XEditDefaultTableModel(sizedColHdrs, rows);
    this.fillMeasureTable(measureCore, displayVals);
    ( (DefaultTableModel) measureTable).setColumnIdentifiers(sizedColHdrs);
  }

  /**
   * Use this method to append a single new measurement item to the end of the
   * currently active measurement file table structure and display the
   * measurement data
   * @param index int
   * @param fltMeasurement float
   * @param displayVal float
   * @param format DecimalFormat
   * @return boolean
   */
  public boolean appendFYOGSeriesTable(int index, float fltMeasurement, float displayVal,
                             DecimalFormat format) {

    boolean test = false;
    // Data index 0 sits at (0, startCol), so later indexes run right along a row and wrap to
    // column hdrCols of the next row.
    int row = getRow(index);
    int col = getCol(index);
    int lastLabel = 0;

    try {
      lastLabel = ( (Integer)measureTable.getValueAt(row, 0) ).intValue();

      if (wantDecadeAudio) {
        doDecadeBell(lastLabel, col);
      }
    }
    catch (ArrayIndexOutOfBoundsException e) {
      // Row does not exist yet, so the label is taken from the previous row; a new row is added
      // only when the value lands in the last column.
      try {
        lastLabel = ( (Integer) measureTable.getValueAt(row - 1, 0)).intValue();
        if (col == this.cols - 1) {
          ( (DefaultTableModel) measureTable).setNumRows(row + 1);
          Integer newLabel = new Integer(lastLabel + this.cols - this.hdrCols);
          measureTable.setValueAt(newLabel, row, 0);
          lastLabel = newLabel.intValue();

          if (wantDecadeAudio) {
            doDecadeBell(lastLabel, col);
          }
        }
      }
      catch (ArrayIndexOutOfBoundsException e2) {

        return false;
      }
    }
    if (cols == MEASURER_TABLE) {
      measureTable.setValueAt(format.format(displayVal), row, DISPLAYCOL);
    }
    if (test) {
      measureTable.setValueAt(format.format(lastLabel), row, col);
    }
    else {
      measureTable.setValueAt(format.format(fltMeasurement), row, col);
    }
    // After the last column is filled, a labelled empty row is added for the next value. The label
    // advances by the number of data columns, e.g. 1980 to 1990 with eleven columns, or by 1 with
    // three.
    if (col == this.cols - 1) {
      // need to insert row into measurement file table
      ( (DefaultTableModel) measureTable).setNumRows(row + 2);
      Integer newLabel = new Integer(lastLabel + this.cols - this.hdrCols);
      measureTable.setValueAt(newLabel, row + 1, 0);
    }

    return true;
  }

  public boolean appendLYOGSeriesTable(int label, float fltMeasurement, float displayVal,
                             DecimalFormat format) {

    boolean test = false;
    String[] newRow = new String[this.cols];
// Prepending always works on row 0.
int row = 0;
int col = getCol(0);
    if (wantDecadeAudio) {
      doDecadeBell(label);
    }
    int lastLabel = 0;

    try {
      lastLabel = ( (Integer) measureTable.getValueAt(0, 0)).intValue();
    }
    catch (ArrayIndexOutOfBoundsException e) {
      // An empty table can only be started this way in the three-column layout; the new row 0
      // takes the caller's label.
      if (this.cols != MEASURER_TABLE) {
        return false;
      }
      ( (DefaultTableModel) measureTable).insertRow(0, newRow);
      measureTable.setValueAt(new Integer(label), 0, this.YRCOL);
      lastLabel = label;
    }
    // startCol moves one column left per prepended value. col was computed before the decrement,
    // so col - 1 is the new leftmost cell.
    this.startCol--; // enables use of getCol()
    if (this.startCol >= this.hdrCols) {
      measureTable.setValueAt(format.format(fltMeasurement), row, col - 1);
    }
    else {
      // Row 0 is full to the left, so the next value goes into the last column of a new row 0. In
      // the three-column layout this branch runs on every call.
      this.startCol = this.cols - 1; // maxcol in previous row
      // A row is inserted only when the current first label is later than the caller's. The first
      // value in a freshly created row therefore reuses that row.
      if (lastLabel > label) {
        ( (DefaultTableModel) measureTable).insertRow(0, newRow);
        Integer newLabel = new Integer(lastLabel - (this.cols - this.hdrCols));
        measureTable.setValueAt(newLabel, 0, this.YRCOL);
      }
      if (this.cols == MEASURER_TABLE) {
        measureTable.setValueAt(format.format(displayVal), 0, this.DISPLAYCOL);
      }
      if (test) {
        measureTable.setValueAt(format.format(lastLabel), 0, this.cols - 1);
      }
      else {
        measureTable.setValueAt(format.format(fltMeasurement), 0, this.cols - 1);
      }
    }
    return true;
  }

  /**
   * This method erases the extraneous data following the last valid measurement
   * data item.  The specified row must be the last row containing valid measurement
   * data.  The specified column must correspond to the last column containing
   * valid data.
   * @param mode - "before" or "after" - erase all cells between beginning or end
   * of row and the specified col.
   * @param endRow - the last row (+ 1) that contains correct measurement data
   * @param endCol - the last column that contains correct measurement data
   * @return boolean - conditions valid == true
   */

  public boolean blankMeasureTable(String mode, int endRow, int endCol) {

    // "after" blanks endCol through the last column, endCol included. "before" blanks endCol down
    // to column 1, keeping the label column. Any other mode changes nothing and still returns
    // true.
    if (mode.equals("after")) {

      for (int i = endCol; i < this.cols; i++) {
        measureTable.setValueAt(" ", endRow, i);
      }
    }
    else if (mode.equals("before")) {

      for (int i = endCol; i > 0; i--) {
        measureTable.setValueAt(" ", endRow, i);
      }
    }
    return true;
  }

  /**
   * Beeps whenever the label is a multiple of 10, whatever the layout.
   */
  private void doDecadeBell(int label) {
    if (this.cols != this.EDIT_TABLE && label % 10 == 0) {
      if (debug > 0) {
        System.out.println("SeriesTableView.doDecadeBell(): called");
      }
      Toolkit.getDefaultToolkit().beep();
    }
    else if (this.cols == this.EDIT_TABLE && label % 10 == 0) {
      if (debug > 0) {
        System.out.println("SeriesTableView.doDecadeBell(): called");
      }
      Toolkit.getDefaultToolkit().beep();
    }
  }

  /**
   * This method overloads doDecadeBell() to accept a column data field
   * instead of a label to test as case to cause decade bell.
   * @param label
   * @param col
   */
    private void doDecadeBell(int label, int col) {
    // Other layouts beep on labels that are multiples of 10. The eleven-column layout beeps when a
    // value lands in column 1, the first year of a new row.
    if (this.cols != this.EDIT_TABLE && label % 10 == 0) {
      if (debug > 0) {
        System.out.println("SeriesTableView.doDecadeBell(): called");
      }
      Toolkit.getDefaultToolkit().beep();
    }
    else if (this.cols == this.EDIT_TABLE && col == 1) {
      if (debug > 0) {
        System.out.println("SeriesTableView.doDecadeBell(): called");
      }
      Toolkit.getDefaultToolkit().beep();
    }
  }

/**
 * This method sets the values of the measurement table equal to formatted
 * measurement values.
 *
 * @param measureSeries MeasureSeries - current measurement series
 */
  public void fillMeasureTable(MeasureSeries measureSeries) {

    Vector data = measureSeries.getSeriesMeasurements();
    float precision = measureSeries.getPrecision();
    int scale = measureSeries.getPrecisionAsExp();
    String tmpPrecision = String.valueOf(precision);
    // Trailing zeros are dropped so that the characters after "0." give the fraction digits, e.g.
    // 0.01 gives "0.01" and 2 digits, and 1.0 gives "1." and 0 digits.
    while (tmpPrecision.endsWith("0")) {
      tmpPrecision = tmpPrecision.substring(0, tmpPrecision.length() - 1);
    }
    format.setMaximumFractionDigits(tmpPrecision.length() - 2);
    format.setMinimumFractionDigits(tmpPrecision.length() - 2);
    this.hdrCols = 1;
    int nCols = this.cols - this.hdrCols;
    int startYr = measureSeries.getSeriesStartYr();
    // Integer division truncates toward zero, so a negative start year off a row boundary is moved
    // down one row, e.g. -3 with 10 data columns: 0 becomes -10, and startCol becomes 8.
    int startLabel = (startYr / nCols) * nCols;
    if (startYr < 0 && nCols != 1 && startYr % nCols != 0) {
        startLabel -= nCols; // correct for integer division error
    }
    ( (DefaultTableModel) this.measureTable).setNumRows(0);
    if ( ( (DefaultTableModel) this.measureTable).getRowCount() < 1) {
      ( (DefaultTableModel) this.measureTable).setNumRows(1);
    }
    this.measureTable.setValueAt(new Integer(startLabel), 0, 0);
    // E.g. start year 1987 with 10 data columns gives label 1980 and startCol 8.
    this.startCol = startYr - startLabel + this.hdrCols;
    if (data == null || data.size() == 0) {
      return;
    }
    // E.g. 25 values with startCol 8: 3 values fit in row 0, and (25 - 3) / 10 + 2 = 4 rows. When
    // the values fill the last row exactly, one empty labelled row is left for the next append.
    this.rows = (data.size() - (this.cols - this.startCol)) / nCols + 2;
    ( (DefaultTableModel) this.measureTable).setNumRows(this.rows);
    try {
      int element = 0;
      for (int col = this.startCol; col < this.cols && element < data.size();
           col++, ++element) {
        if (col == 0) {
          this.measureTable.setValueAt( data.elementAt( element), 0, col);
        }
        else {
          Integer val = new Integer( ( (IDatum) data.elementAt(element)).
                                 getMeasurement());
          // Stored measurements are scaled integers, e.g. 1234 with scale 2 shows as 12.34.
          BigDecimal bdVal = new BigDecimal(val.intValue()).
              movePointLeft(scale).setScale(scale, BigDecimal.ROUND_HALF_UP);
          // first row initialized but startCol element still could be blank
          if (debug > 0) {
            System.out.println("val= " + val + "bdVal= " + bdVal);
          }
          this.measureTable.setValueAt(format.format(bdVal.floatValue() ), 0, col);
        }
      }
      for (int row = 1; row < this.rows; row++) {
        // Each row label is the previous one plus the number of data columns.
        this.measureTable.setValueAt(new Integer(startLabel += nCols),
                                     row, 0);
        for (int col = 1; col < this.cols && element < data.size();
             col++, ++element) {
          Integer val = new Integer( ( (IDatum) data.elementAt(element)).
                                 getMeasurement());
          BigDecimal bdVal = new BigDecimal(val.intValue()).
              movePointLeft(scale).setScale(scale, BigDecimal.ROUND_HALF_UP);
         if (debug > 0) {
            System.out.println("val= " + val + "bdVal= " + bdVal);
          }
          this.measureTable.setValueAt(format.format(bdVal.floatValue()), row, col);
        }
      }
    }
    catch (ArrayIndexOutOfBoundsException e) {
      JOptionPane.showMessageDialog(null,
          "ERROR - out of bounds condition while setting up series display table.",
          "Series Display Error", JOptionPane.ERROR_MESSAGE);
    }
  }

/**
 * This method sets the values of the measurement table
 * equal to formatted measurement values.
 *
 * @param measureSeries MeasureSeries - current measurement series
 * @param displayVals Vector
 */

  public void fillMeasureTable(MeasureSeries measureSeries,
                               Vector displayVals) {

    Vector data = measureSeries.getSeriesMeasurements();
    float precision = measureSeries.getPrecision();
    int scale = measureSeries.getPrecisionAsExp();
    String tmpPrecision = String.valueOf(precision);
    while (tmpPrecision.endsWith("0")) {
      tmpPrecision = tmpPrecision.substring(0, tmpPrecision.length() - 1);
    }
    format.setMaximumFractionDigits(tmpPrecision.length() - 2);
    format.setMinimumFractionDigits(tmpPrecision.length() - 2);
    // With three columns only one data column remains, so every row is one year. startLabel equals
    // startYr, and startCol is always 2.
    this.hdrCols = 2;
    int nCols = this.cols - this.hdrCols;
    int startYr = measureSeries.getSeriesStartYr();
    int startLabel = (startYr / nCols) * nCols;
    // A divisor of 1 has no truncation, so no correction is needed.
    if (startYr < 0 && nCols != 1) {
      startLabel -= nCols; // correct for integer division error
    }
    if (data.size() == 0) {
      ( (DefaultTableModel) this.measureTable).setNumRows(0);
    }
    if ( ( (DefaultTableModel) this.measureTable).getRowCount() < 1) {
      ( (DefaultTableModel) this.measureTable).setNumRows(1);
    }
    this.measureTable.setValueAt(new Integer(startLabel), 0, this.YRCOL);
    this.startCol = startYr - startLabel + this.hdrCols;
    if (data == null || data.size() == 0) {
      return;
    }
    // One row per value, with no trailing empty row.
    this.rows = data.size() / nCols;
    ( (DefaultTableModel) this.measureTable).setNumRows(this.rows);
    try {
      int element = 0;
      // Display values share the measurement index, so display value i goes on the same row as
      // measurement i.
      if (displayVals.size() > element) { // set display value if present
        this.measureTable.setValueAt(displayVals.elementAt(element), 0, this.DISPLAYCOL);
      }
      for (int col = 2;
           col < this.cols;
           col++) {
        if (element < data.size()) {
          Integer val = new Integer( ( (IDatum) data.
                                      elementAt(element)).getMeasurement());
          BigDecimal bdVal = new BigDecimal(val.intValue()).
              movePointLeft(scale).setScale(scale, BigDecimal.ROUND_HALF_UP);
          this.measureTable.setValueAt(format.format(bdVal.floatValue()), 0, col);
        }
        element++;
      }
      for (int row = 1; row < this.rows; row++) {
        this.measureTable.setValueAt(new Integer(startLabel += nCols),
                                     row, this.YRCOL);
        if (element < displayVals.size()) {
          this.measureTable.setValueAt(displayVals.elementAt(element), row, this.DISPLAYCOL);
        }
        for (int col = 2; col < this.cols; col++) {
          if (element < data.size()) {
            // decode to display
            Integer val = new Integer( ( (IDatum) data.
                                    elementAt(element)).getMeasurement());
            BigDecimal bdVal = new BigDecimal(val.intValue()).
            movePointLeft(scale).setScale(scale, BigDecimal.ROUND_HALF_UP);
            this.measureTable.setValueAt(format.format(bdVal.floatValue()), row, col);
          }
          element++;
        }
      }
    }
    catch (ArrayIndexOutOfBoundsException e) {
      JOptionPane.showMessageDialog(null,
          "ERROR - out of bounds condition while setting up series display table.",
          "Series Display Error", JOptionPane.ERROR_MESSAGE);
    }
  }

/**
 * This public method calculates and returns the view matrix column position
 * corresponding to the specified serialized data index.
 * @param dataIndex int - the serialized data position
 * @return int - the view matrix column corresponding to the specified data index
 */

  public int getCol(int dataIndex) {
    // E.g. eleven columns with startCol 8: index 0 maps to column 8, index 2 to 10, and index 3 to
    // 1. The result always lies in hdrCols..columns-1.
    int nCols = measureTable.getColumnCount();
    int dataCols = nCols - this.hdrCols;
    int dataCol = ( dataIndex + 1 + this.startCol - hdrCols) % dataCols;
    if (dataCol == 0) {
      dataCol = dataCols;
    }
    dataCol = dataCol + this.hdrCols - 1;
    return dataCol;
  }

/**
 * This public method calculates and returns the serialized data position value
 * corresponding to the specified row and column data matrix position.
 * @param row int - the display matrix row position
 * @param col int - the display matrix column position
 * @return int - the serialized data position - or -1 if error condition
 */

  public int getDataIndex(int row, int col) {
    int nCols = measureTable.getColumnCount();
    int dataCols = nCols - this.hdrCols;

    if (col < hdrCols) {
    return -1;
  }
    // This is the inverse of getRow/getCol, dataCols * row + col - startCol, e.g. row 1, column 1
    // with startCol 8 gives 3. Label columns give -1.
    int index = dataCols * row + col - hdrCols - this.startCol + hdrCols;

    return index;
  }

  public boolean getHaveDecadeAudio() {
    return this.haveDecadeAudio;
  }

  public AbstractTableModel getMeasureTable() {
    return measureTable;
  }

  public JComponent getMsgParent() {
      return msgParent;
    }

/**
 * This public method calculates and returns the view matrix row position
 * corresponding to the specified serialized data index.
 * @param dataIndex int - the serialized data position
 * @return int - the view matrix row corresponding to the specified data index
 */

  public int getRow(int dataIndex) {
    int nCols = measureTable.getColumnCount();
    int dataCols = nCols - this.hdrCols;
    // E.g. startCol 8 with 10 data columns: indexes 0-2 fall in row 0, and 3-12 in row 1.
    int dataRow = (dataIndex + 1 + this.startCol - hdrCols - 1) / dataCols;
    return dataRow;
  }

  public Object getTableValue(int row, int col) {

    return null;
  }

/**
 * This method inserts a new measurement series row into the measurement table
 * and increments the number/label for all following rows.
 * @param index int
 * @param fltMeasurement float
 * @param displayVal float
 * @param format DecimalFormat
 * @return boolean
 */

  public boolean insertFYOGSeriesTable(int index, float fltMeasurement, float displayVal,
                             DecimalFormat format) {

    String[] newRow = new String[this.cols];
    int row = getRow(index);
    int nCols = this.measureTable.getColumnCount();
    int nRows = this.measureTable.getRowCount();
    int lastLabel = 0;

    try {
      // Row 0 has no previous row, so the read fails and the method returns false.
      lastLabel = ( (Integer) measureTable.getValueAt(row - 1, 0)).intValue();
    } catch (ArrayIndexOutOfBoundsException e) {
      return false;
    }
    if (debug > 1) {
      System.out.println("insertFYOG: index = " + index + " lastLabel = " + lastLabel);
    }
    if (nCols != this.MEASURER_TABLE) {
      return false;
    }
    if (index != 0) {
      ( (DefaultTableModel) this.measureTable).insertRow(row, newRow);
      measureTable.setValueAt(new Integer(++lastLabel), row, this.YRCOL);
    }
    if (this.cols == MEASURER_TABLE) {
      measureTable.setValueAt(format.format(displayVal), row, this.DISPLAYCOL);
    }
    measureTable.setValueAt(format.format(fltMeasurement), row, this.cols - 1);
    if (wantDecadeAudio) {
      doDecadeBell(lastLabel);
    }
    // nRows is the count before the insert, so <= reaches the new last row. Every later label
    // shifts up by one to stay consecutive.
    for (int i = row + 1; i <= nRows; i++) {
      measureTable.setValueAt(new Integer(++lastLabel), i, this.YRCOL);
    }

    return true;
  }

  public boolean insertLYOGSeriesTable(int index, float fltMeasurement, float displayVal,
                             DecimalFormat format) {

    String[] newRow = new String[this.cols];
    int row = getRow(index);
    int nCols = this.measureTable.getColumnCount();
    // A missing row is not caught here and throws ArrayIndexOutOfBoundsException to the caller.
    int lastLabel = ( (Integer) measureTable.getValueAt(row, 0)).intValue();

    if (nCols != this.MEASURER_TABLE) {
      return false;
    }
      ( (DefaultTableModel) this.measureTable).insertRow(row, newRow);
      measureTable.setValueAt(new Integer(--lastLabel), row, this.YRCOL);

    if (cols == MEASURER_TABLE) {
      measureTable.setValueAt(format.format(displayVal), row, this.DISPLAYCOL);
    }
    measureTable.setValueAt(format.format(fltMeasurement), row, this.cols - 1);
    if (wantDecadeAudio) {
      doDecadeBell(lastLabel);
    }
    // The new row takes one less than the row it displaces, and every earlier row shifts down by
    // one. E.g. inserting before 1985 gives 1984, and rows above become 1983 and 1982.
    for (int i = row - 1; i >= 0; i--) {
      measureTable.setValueAt(new Integer(--lastLabel), i, this.YRCOL);
    }

    return true;
  }

  public void setMeasureTable(AbstractTableModel newValue) {
    this.measureTable = newValue;
  }

  public void setMsgParent(JComponent newMsgParent) {
      this.msgParent = newMsgParent;
    }

  public void setWantDecadeAudio(boolean newWantDecadeAudio) {
    wantDecadeAudio = newWantDecadeAudio;
  }

  /**
   * As a TableModel this class reports no rows or columns. The data shown lives in the model
   * returned by getMeasureTable().
   */
  public Object getValueAt(int rowIndex, int columnIndex) {
    return null;
  }

  public int getColumnCount() {
    return 0;
  }

  public int getRowCount() {
    return 0;
  }
}
