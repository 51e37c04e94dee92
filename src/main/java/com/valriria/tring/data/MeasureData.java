package com.valriria.tring.data;

import com.valriria.tring.measureJ2X.MeasureSystem;
import com.valriria.tring.measureJ2X.Measurer;
import com.valriria.tring.measureJ2X.MeasurerManual;

import java.awt.AWTException;
import java.io.CharConversionException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * The measureData main data structure and code. This is the data model for the
 * TRing application.
 */

public class MeasureData {

    /**
     * Above 0 prints measuring and setup traces; above 1 also prints the read trace in
     * onOpenMeasureFile.
     */
    int debug = 0;

    /** the hashtable of measure series **/

    protected Hashtable measureSeries;

    /** This is field set when Bolwer External Key is required for file format */

    private boolean extField;

    /** the ordering of the series, most likely in load order. */

    protected Vector seriesOrder = null;

    /** measured data container. */

    protected MeasureFileDecadeFmt measureFile;

    /** measure system type names. */

    private static String METRONICS_TYPE = "Metronics";

    private static String ACURITE_TYPE = "Acurite";

    private static String BOECKLER_TYPE = "Boeckler";

    private static String MEASUCRON_TYPE = "Measucron";

    /** system has been initialized. */

    private  static boolean initialized = false;

    /** global setting for first year of newly entered cores */

    private static int startValue = 0;

    /**
     * The measure system used to drive the measurers.
     */

    protected MeasureSystem measureSystem = null;

    /** number of measurers, two may operate at the same time. */

    private static int N_MEASURERS = 2;

    /** measurement thread. */

    protected Measurer measurer[] = new Measurer[N_MEASURERS];

    /** parent for message boxes. */

    public JComponent msgParent = null;

    /** unused; the measureSeries hashtable size is used instead */

    private int numCores;

    /** the meta data in the measurement file pertinent to tree nodes */

    private MeasureMetaData measureMetaData;

    /**
     * Creates a new MeasureData object.
     */

    public MeasureData() {

        measureSeries = new Hashtable();

        // addSeries, onNewSeries and onDeleteSeries keep seriesOrder holding the same ids as
        // measureSeries.
        seriesOrder = new Vector();

        measureMetaData = new MeasureMetaData();
    }

    /**
     * Adds a series to this measureData at the dataGrpIndex'th measure set.
     *
     * @param newSeries
     *            The series trying to be added.
     * @param dataGrpIndex
     *            index into datagroups this data is stuffed into.
     *
     * @return always false.
     */

    public boolean addSeries(IMeasureSeries newSeries, int dataGrpIndex) {

        // A series whose id is already present replaces the old one in the table.
        String id = newSeries.getSeriesId();

            measureSeries.put(id, newSeries);

            ((IMeasureSeries) measureSeries.get(id)).setMsgParent(msgParent);

            // Removing before adding moves the id to the end and keeps one entry per id. That
            // keeps seriesOrder the same length as measureSeries, which the statistics table
            // relies on.
            seriesOrder.removeElement(id); // Remove first in case it exists.

            seriesOrder.addElement(id);

            // This happens only when some meta data is already held; empty meta data is left as it
            // is.
            if (measureMetaData.getSize() > 0) { // If the size of the meta data is non-zero, try to load for formatting

                measureMetaData.setMetaDataType(MeasureMetaData.METADATA_UNPARSED); //favor a re-parse

            }

        return false;
    }

    /**
     * This gets the measure series of this MeasureData.
     *
     * @return measure series hash
     */

    public Hashtable getMeasureSeries() {

        return measureSeries;
    }

    /**
     * return ready reference for subtype code (to get)on.
     *
     * @param aDataGrp
     *            the datagroup to take off.
     *
     * @return measure series hash
     */

    public Hashtable getMeasureSeries(int aDataGrp) {

        // The same table is returned whatever aDataGrp is.
        return measureSeries;
    }

    /**
     * gets the measure file off this measure data ref.
     *
     * @return MeasurementFile
     */

    public MeasureFileDecadeFmt getMeasureFile() {

        return measureFile;
    }

    /**
     * This is the enabler verb to reconcile state/availability of
     * data/devices/threads with the interfacing parameters and get ready to
     * take in measurements.
     *
     * @param seriesId
     *            The seriesId to target for ingestation of measure data
     * @param initValPrompt
     *            whether to prompt user or not (e.g., re-initializing an
     *            existing series)
     * @param manualMeasure
     *            whether to use the measure system, or manual key
     *            entry.
     *
     * @return Returns false if measuring could not be started.
     */

    public boolean getMeasurements(String seriesId, boolean initValPrompt,
            boolean manualMeasure) {

        // Slot 0 holds the instrument-driven measurer and slot 1 the manual one, so one of each
        // can run at the same time. stopMeasuring and suspendMeasuring pick the slot the same way.
        int measurerIndex = 0;

        if (manualMeasure) {

            measurerIndex = 1;
        }

        // we just get the measures table with seriesId as rowKey and add to it

        IMeasureSeries aMeasureSeries = (IMeasureSeries) measureSeries
                .get(seriesId);

        // An unknown id gives an error dialog and false, and no measurer is created.
        if (aMeasureSeries != null) {

            if (measurer[measurerIndex] == null) { // new thread is needed

                if (!manualMeasure) { // normal measuring

                    // startValue is static, so every MeasureData hands the same first-year setting
                    // to new measurers.
                    measurer[measurerIndex] = new Measurer(aMeasureSeries,
                            measureSystem, startValue); // make new one.

                } else { // manual

                    measurer[measurerIndex] = new MeasurerManual(aMeasureSeries,
                            measureSystem, startValue); // make new one.
                }

                // A null measureThread is how a new measurer reports that its reader could not be
                // created, and measuring is then refused with a dialog.
                if (measurer[measurerIndex].measureThread == null) {// new
                    // thread
                    // failed.

                    JOptionPane
                            .showMessageDialog(
                                    msgParent,
                                    "Sorry.  Unable to start measuring\nThere was a failure in creating the reader",
                                    "Start Measuring Message",
                                    JOptionPane.ERROR_MESSAGE);

                    measurer[measurerIndex] = null; // the next start creates a new one.

                    return false;
                } // end out, if we didn't get the thread.

                measurer[measurerIndex].setMsgParent(msgParent);

                measurer[measurerIndex].setInitValPrompt(initValPrompt);

                if (debug > 0 ) System.out.println("getMeasurements: successfully created new thread"
                        + "measurer is= " + measurer);

            } else { // measurer already exists

                // An existing measurer is resumed as it is. aMeasureSeries is passed only when a
                // measurer is created, so the series it was built with stays its target until
                // stopMeasuring clears the slot.
                if (debug > 0 )System.out.println(
                        "getMeasurements: resuming existing thread = "
                                + measurer); // set flag so the thread doesn't
                // block in it's dispatched
                // measure method.

                measurer[measurerIndex].setRunTesti(0);


                // Clearing the suspend flag lets the measurer continue after suspendMeasuring set
                // it.
                measurer[measurerIndex].setSuspendFlag(false);

                measurer[measurerIndex].setInitValPrompt(initValPrompt);
            }

        } else { // if aMeasureSeries not found, then report exception.

            if (debug > 0 ) System.out
                    .println("getMeasurements: invalid series ID:" + seriesId);

            JOptionPane
                    .showMessageDialog(
                            msgParent,
                            "Sorry.  Unable to start measuring\nThe series ID appears invalid: "
                                    + seriesId, "Start Measuring Message",
                            JOptionPane.ERROR_MESSAGE);

            return false;
        }

        return true;
    }

    /**
     * Returns the measuresystem. .
     *
     * @return MeasureSystem
     */

    public MeasureSystem getMeasureSystem() {

        return measureSystem;
    }

    /**
     * This returns the msg parent component for this data to do GUI stuff with
     * a parent.
     *
     * @return MsgParentComponent
     */

    public JComponent getMsgParent() {

        return msgParent;
    }

    /**
     * Retrieves the series order of this measure data.
     *
     * @return MeasureData series Order.
     */

    public Vector getSeriesOrder() {

        return seriesOrder;
    }

    /**
     * returns a table model suitable for typical use within a JTable (e.g.,
     * from here the measureDataTableModel).
     *
     * @return TableModel on this simple object.
     *
     * @exception AWTException
     *                Throws the exception.
     */

    public TableModel getStatisticsTable() throws AWTException {

        // The arrays are sized from the series count when the model is built, while getRowCount
        // reads the live table. The model assumes no series are added after it is created, so
        // build a new model after the series set changes.
        TableModel seriesStatsModel = new AbstractTableModel() {

            Hashtable series = measureSeries; // cache.

            String[] ids = new String[series.size()]; // convert to string[].

            String[] extIds = new String[series.size()]; // convert to string[].

            int[] startYrs = new int[series.size()];

            int[] n = new int[series.size()];

            String[] headers = { "ID", "Start Yr", "Last Yr", "N", "Mean",
                    "ExtID" };

            /**
             * This is the number of columns that this tableModel is going to
             * present.
             *
             * @return number of header columns.
             */

            public int getColumnCount() {

                return headers.length;
            }

            /**
             * Returns the number of series.
             *
             * @return ROW COUNT.
             */

            public int getRowCount() {

                return series.size();
            }

            /* -- TableModel Implementation -- */

            public String getColumnName(int col) {

                return headers[col];
            }

            /**
             * Returns the statistics value for a series row and column.
             *
             * @param row
             *            the series row.
             * @param col
             *            the statistics column.
             *
             * @return the value to show.
             */

            public Object getValueAt(int row, int col) {

                int i = 0;

                // Every call refills all arrays from seriesOrder. This loop runs outside the try
                // below, so every id in seriesOrder must map to a MeasureSeries in the table.
                // Otherwise the cast failure or missing id reaches the caller.
                for (Enumeration e = seriesOrder.elements(); e
                        .hasMoreElements();) {

                    ids[i] = (String) e.nextElement(); // get ids

                    extIds[i] = ((MeasureSeries) series.get(ids[i]))
                            .getSeriesExtId(); // get the extID to match
                    startYrs[i] = ((MeasureSeries) series.get(ids[i]))
                            .getSeriesStartYr(); // get their starts.
                    n[i] = ((MeasureSeries) series.get(ids[i]))
                            .getSeriesMeasurements().size(); // get the number
                    // of rows

                    i++;
                }

                // Any other failure, such as a row past the arrays, is logged and shown as an
                // empty cell.
                try {

                    switch (col) { // Table Editors order (e.g., view)

                        case 0: // get the ID

                            return ids[row];

                        case 1: // starting Year

                            return new Integer(startYrs[row]);

                        case 2: // last year

                            // if empty return startyear as well
                            if (n[row] != 0) {

                                // Last year is start plus count minus one: start 1900 with 50
                                // rings gives 1949. An empty series gives its start year.
                                return new Integer(startYrs[row] + n[row] - 1);

                            } else {

                                return new Integer(startYrs[row]);
                            }
                        case 3: // N

                            return new Integer(n[row]);

                        case 4: // mean.

                            // The mean is rounded to at most three decimals in the default
                            // locale's format, so 12.34567 shows as 12.346 and grouping separators
                            // may appear above 999.
                            Float mean = new Float(((MeasureSeries) series
                                    .get(ids[row])).getSeriesMean()); // get
                            // the mean

                            DecimalFormat format = new DecimalFormat(); // create
                            // util
                            // format
                            // for mean

                            format.setMaximumFractionDigits(3); // make round at
                            // 3rd dec.

                            return format.format(mean);

                        case 5:

                            return extIds[row];

                        default:

                            return "";
                    }

                } catch (Exception e) {

                    System.out
                            .println(getClass().getName()
                                    + " getStatisticsTable exception: "
                                    + e.toString());

                    return "";
                }
            }
        }; // This is the data model class.

        return seriesStatsModel;
    } // getStatisticsTable

    /**
     * Initializes the conversion from serial inports to core measurements based
     * on the port parama selected by the user.
     *
     * @param measureType
     *            Class of measure system to load
     * @param portName
     *            serial port name.
     * @param portSpeed
     *            serial port speed.
     * @param portDataBits
     *            serial port data bits.
     * @param portStopBits
     *            serial port stop bits.
     * @param portParity
     *            serial port parity.
     * @param measSysPrecision
     *            precision of the measure system.
     *
     * @return Boolean value for success of method.
     */

    public boolean initMeasurements(String measureType, String portName,
            String portSpeed, String portDataBits, String portStopBits,
            String portParity, String measSysPrecision) {

        // The class name is the fixed prefix plus measureType, e.g. "Acurite" gives
        // com.valriria.tring.measureJ2X.MeasureSystemAcurite.
        String measureClassName = "com.valriria.tring.measureJ2X.MeasureSystem"
                + measureType; // dynamic classloading.

        // load the measure system class dynamically

        try {

            Class measureClass = Class.forName(measureClassName);

            // A new system is made only when none exists or the requested class differs. A system
            // of the same class is kept, with its initialized state.
            if (measureSystem == null
                    || measureSystem.getClass() != measureClass) { // not
                // on
                // this
                // system.

                if (debug > 0)
                    System.out.println("Class found; creating: "
                            + measureClassName);

                try {

                    measureSystem = (MeasureSystem) measureClass.newInstance();

                    measureSystem.setMsgParent(msgParent);

                } catch (InstantiationException e) {

                    System.out.println("initMeasurements: Couldn't create a new: "+ 
                            measureClass);

                    return false;

                } catch (IllegalAccessException e) {

                    System.out .println("initMeasurements: caught illegalAccessException for class: " + measureClass);

                    return false;
                }
            }

        } catch (ClassNotFoundException e) {

            if (debug > 0) {
                System.out.println("Class not found: " + measureClassName + " - using default class.");
            }

            // An unknown type falls back to the base MeasureSystem unless the current one is one.
            if (measureSystem == null || measureSystem.getClass() != MeasureSystem.class){

            measureSystem = new MeasureSystem(); // create a new default

            measureSystem.setMsgParent(msgParent);

            }

        }

        if (debug > 0)
            System.out.println("MeasureData::initMeasurements: measure system initialization: " 
                    + measureSystem.getInitialized());

        // Port settings and precision are applied only on first initialization. Later calls with
        // other values leave an initialized system unchanged.
        if (!measureSystem.getInitialized()) {
            if (debug > 0 ) System.out.println("MeasureData::initMeasurements: Initializing measure system");

            if (!measureSystem.initMeasureSystem(portName, portSpeed,
                    portDataBits, portStopBits, portParity, measSysPrecision))
                return false;
        }

        return true;
    }

    /**
     * Returns whether the id given is unique in the measure data.
     *
     * @param testId
     *            Test id to see if present.
     *
     * @return whether the id given is unique or not.
     */

    public boolean isSeriesUnique(String testId) {

        // Hashtable.containsKey throws NullPointerException on a null id.
        if (measureSeries.containsKey(testId)) {

            return false;
        }

        return true;
    }

    /**
     * reinitialize the series tables.
     *
     * @return always true.
     */

    public boolean onCloseMeasureFile() {

        // New containers are made instead of clearing, so tables and vectors handed out earlier by
        // the getters keep the old series. The meta data, measure file and measurers are left as
        // they are.
        measureSeries = new Hashtable();

        seriesOrder = new Vector();

        return true;
    }

    /**
     * Delete Series.
     *
     * @param id
     *            id of the series to delete.
     */

    public void onDeleteSeries(String id) {

        // Both are updated to stay in step, and an unknown id changes neither.
        measureSeries.remove(id);

        seriesOrder.removeElement(id);
    }

    /**
     * Print all measurements in turn..
     */

    public void onFilePrint() {

        MeasureSeries core;

        // Series print in hashtable order, not seriesOrder order, and every entry must be a
        // MeasureSeries.
        Enumeration e = measureSeries.elements();

        while (e.hasMoreElements()) {

            core = (MeasureSeries) e.nextElement();

            core.printSeries();
        }
    }

    /**
     * Creates a new series to this measureData.
     *
     * @param seriesId
     *            The series trying to be added.
     * @param seriesExtId
     *            The external series trying to be added.
     * @param firstYear
     *            The first date for the new series.
     * @param precision
     *            desired display precisions.
     * @param isThisCalendarMode
     *            determines what criteria the editor should use
     *
     * @return the new MeasureSeries created.
     */

    public IMeasureSeries onNewSeries(String seriesId, String seriesExtId,
            int firstYear, String precision, String isThisCalendarMode) {

        // The constructor takes the mode before precision, the reverse of this method's
        // parameters.
        MeasureSeries newSeries = new MeasureSeries(seriesId, seriesExtId, firstYear,
                isThisCalendarMode, precision); // create new series

        newSeries.setMsgParent(msgParent);

        // Same rule as addSeries: an existing id is replaced and moved to the end of seriesOrder.
        measureSeries.put(seriesId, newSeries);

        seriesOrder.removeElement(seriesId); // Remove first in case it exists
        // already.

        seriesOrder.addElement(seriesId);

        return newSeries;
    }

    /**
     * get the pertinent data stored from the measureDataFile
     *
     *
     */

    public void onOpenMeasureFile(File dirName, File measureFileName)
            throws FileNotFoundException, IOException,
            CharConversionException, dataReadException {

        String subName = "onOpenMeasureFile";

        // Each open makes a new file object, discarding the previous one, and reads into group 0
        // of this object.
        measureFile = new MeasureFileDecadeFmt();

        measureFile.readMeasureFile(measureFileName, this, 0);

        if (debug > 1) {

            System.err.println(subName + ": Read core file");
        }
    }

    /**
     * make a non-destructive save of the current contents of this measureData..
     * This allows us to porvide save-as and other data exchange operations to
     * (non-initial headers ones)
     *
     * @param dirName
     *            directory to save into.
     * @param measureFileName
     *            file to save into.
     * @param appendMode
     *            whether to append to the file.
     *
     * @return int -  number of series saved.
     *
     * @throws dataWriteException
     *             if the data can't be written.
     */

    public int onSaveMeasureFile(File dirName, File measureFileName,
            boolean appendMode) throws dataWriteException {

        // The file object from the last open is reused for the save; one is made only when nothing
        // was opened.
        if (measureFile == null)
        {
            measureFile = new MeasureFileDecadeFmt();
        }

        // Group 0 is always the one written.
        return measureFile.saveMeasureFile(dirName, measureFileName, this, 0, appendMode); // use current contents to write again.
    }

    /**
     * Sets the cores of this measureData.
     *
     * @param newValue
     *            New value of property cores.
     */

    public void setCores(Hashtable newValue) {

        // This replaces only the table and does not touch seriesOrder, so the caller must keep
        // seriesOrder listing the same ids.
        measureSeries = newValue;
    }

    /**
     * Sets the measurementFile.
     *
     * @param newValue
     *            New value of property MeasurementFile.
     */

    public void setMeasureFile(MeasureFileDecadeFmt newValue) {

        measureFile = newValue;
    }

    /**
     * Sets the measuresystem.
     *
     * @param newValue
     *            New measure system.
     */

    public void setMeasureSystem(MeasureSystem newValue) {

        measureSystem = newValue;
    }

    /**
     * Set the value of msgParent.
     *
     * @param newValue
     *            Value to assign to msgParent.
     */

    public void setMsgParent(JComponent newValue) {

        msgParent = newValue;
    }

    /**
     * stopMeasuring
     */

    public void stopMeasuring(boolean manualMeasure) {

        int measurerIndex = 0;

        if (manualMeasure) {

            measurerIndex = 1;
        }

        // Stopping clears the slot, so the next getMeasurements builds a new measurer for the
        // series it is given then.
        if (measurer[measurerIndex] != null) { // thread is alive.

            if (debug > 0 ) System.out
                    .println("MeasureData::stopMeasuring: Stopping thread");
            measurer[measurerIndex].stop();

            if (debug > 0 ) System.out
                    .println("MeasureData::stopMeasuring: Setting thread to null");
            measurer[measurerIndex] = null;
        }

    }

    /**
     * suspendMeasuring the selected measurer.
     */

    public void suspendMeasuring(boolean manualMeasure) {

        int measurerIndex = 0;

        if (manualMeasure) {

            measurerIndex = 1;
        }

        // The measurer is kept so getMeasurements can resume it, and the first-value flag is set
        // again on each suspend.
        if (measurer[measurerIndex] != null) { // thread is alive.
            measurer[measurerIndex].setSuspendFlag(true);
            measurer[measurerIndex].setFirstValueFlag(true);
        }

    }

    public boolean isExtField() {
        return extField;
    }

    public void setExtField(boolean extField) {
        this.extField = extField;
    }

    /**
     * Getter for the number of cores.
     *
     * @return number of measure series.
     */
    public int getNumCores() {

        // This is counted from the table itself.
        return measureSeries.size();
    }

    /**
     * Getter for property measureMetaData.
     *
     * @return Value of property measureMetaData.
     */
    public MeasureMetaData getMeasureMetaData() {

        return measureMetaData;
    }

    /**
     * return ready reference for subtype code (to set)o
     *
     * @param aDataGrp the datagroup to take off.
     *
     * @return Value of property measureMetaData.
     */
    public MeasureMetaData getMeasureMetaData(int aDataGrp) {

        // The same object is returned whatever aDataGrp is.
        return measureMetaData;
    }

    /**
     * Setter for property measureMetaData.
     *
     * @param measureMetaData New value of property measureMetaData.
     */
    public void setMeasureMetaData(MeasureMetaData measureMetaData) {

        this.measureMetaData = measureMetaData;
    }

}
