package com.valriria.tring.data;

import com.valriria.tring.measureJ2X.IFileExt;

import java.awt.AWTException;
import java.io.CharConversionException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.table.TableModel;

/** Measurement data made of several data groups, each read from and
 * saved to its own file with its own file extension.
 */
public abstract class MeasureDataGrp extends MeasureData implements IFileExt {
    /**
     * Index of the first group.
     */
    public static final int TOTAL = 0;

    private int size;
    private String[] fileExt;
    private MeasureFileDecadeFmt[] measureFile;
    // one for each group
    private MeasureMetaData[] measureMetaData;

    /**
     * p_fileExt needs at least p_size entries. Each group gets its own file and metadata objects.
     */
    public MeasureDataGrp(int p_size, String[] p_fileExt) {
        super();
        debug = 0;

        size = p_size;
        measureFile = new MeasureFileDecadeFmt[size];
        measureMetaData = new MeasureMetaData[size];
        fileExt = new String[size];
        for (int i = 0; i < size; i++) {
            measureFile[i] = new MeasureFileDecadeFmt();
            measureMetaData[i] = new MeasureMetaData();
            fileExt[i] = p_fileExt[i];
        }
    }


    /** Add a key/value pair: seriesId and MeasureSeriesGrp or update
     * the MeasureSeriesGrp for a seriesId with a new IMeasureSeries
     * for the given group.
     * <p>
     * @param newSeries is the IMeasureSeries used to construct (via onNewSeries)
     * the MeasureSeriesGrp if the MeasureSeriesGrp for the associated
     * series id does not exist or to update an existing MeasureSeriesGrp
     * for the given group.
     * @param dataGrpIndex is the index of the measurement file group.
     * @return always false.
     */
    public boolean addSeries(IMeasureSeries newSeries, int dataGrpIndex) {
        MeasureSeriesGrp currentGrp = null;
        String id = newSeries.getSeriesId();
        currentGrp = (MeasureSeriesGrp) measureSeries.get(id);
        // The first sighting of this id in any group creates the MeasureSeriesGrp, and later
        // groups reuse it.
        if (currentGrp == null) {
            onNewSeries(id, newSeries.getSeriesExtId(), newSeries.getSeriesStartYr(), String.valueOf(newSeries.getPrecision()),newSeries.getMeasureMode());
            currentGrp = (MeasureSeriesGrp) measureSeries.get(id);
        }
        currentGrp.setSeriesGrp(dataGrpIndex, newSeries);
        newSeries.setMsgParent(msgParent);
        // In the case of unparsed meta data, change meta data type to unparsed.
        if( measureMetaData[dataGrpIndex].getSize() > 0 )
            measureMetaData[dataGrpIndex].setMetaDataType(MeasureMetaData.METADATA_UNPARSED);

        return false;
    }
    /**
     * Hashtable rejects null values, so every series must hold a series for dataGrpIndex, or put
     * throws NullPointerException.
     */
    public Hashtable getMeasureSeries(int dataGrpIndex) {
        Hashtable tmpMeasureSeries = new Hashtable();
        Enumeration enum1 = measureSeries.elements();
        MeasureSeriesGrp tmpMeasureSeriesGrp = null;
        while (enum1.hasMoreElements()) {
            tmpMeasureSeriesGrp = (MeasureSeriesGrp) enum1.nextElement();
            tmpMeasureSeries.put(tmpMeasureSeriesGrp.getSeriesId(), tmpMeasureSeriesGrp.getSeriesGrp(dataGrpIndex));
        }
        return tmpMeasureSeries;
    }
    public MeasureMetaData getMeasureMetaData(int index) {
        return measureMetaData[index];
    }

    public IMeasureSeries onNewSeries(String seriesId, String seriesExtId, int startYr, String precision, String measureMode) {
        // measureMode comes before precision here, the reverse of this method's parameter order.
        MeasureSeriesGrp newSeriesGrp = getMeasureSeriesGrp(seriesId, seriesExtId, startYr, measureMode, precision);
        newSeriesGrp.setMsgParent( msgParent );
        measureSeries.put(seriesId, newSeriesGrp);
        // Removing before adding keeps each id only once in seriesOrder and moves a re-added id to
        // the end. The map entry is replaced.
        seriesOrder.removeElement(seriesId);
        seriesOrder.addElement(seriesId);
        return newSeriesGrp;
    }

    public void onOpenMeasureFile(File dirName, File fileName) throws FileNotFoundException, IOException , CharConversionException, dataReadException {
        String subName = this.getClass().getName() + "onOpenMeasureFile";

        // The metadata line count is read once, before the per-group metadata objects are replaced
        // with fresh ones.
        int metaDataLines = getMeasureMetaData().getMetaDataLines();
        for (int i = 0; i < size; i++) {
            measureFile[i] = new MeasureFileDecadeFmt();
            measureMetaData[i] = new MeasureMetaData(metaDataLines);
            measureFile[i].readMeasureFile(new File(getFileName(fileName, i)), this, i );

            if( debug > 1 )
                System.out.println( subName + ": Read core file " + " for group " + i );
        }
        // Runs only after every group file has been read, so the check sees all groups.
        isDataValid();
    }

    /**
     * @return int is the number of series written to the file of the last group.
     */
    public int onSaveMeasureFile(File dirName, File fileName, boolean appendMode) throws dataWriteException {
        int nSeriesWritten = 0;
        // for all groups in data group, save one file (for loop increments group count)
        for (int i = 0; i < size; i++) {
            if( measureFile[i] == null ) measureFile[i] = new MeasureFileDecadeFmt();
            // Each pass overwrites the count, so only the last group's count is returned.
            nSeriesWritten = measureFile[i].saveMeasureFile(dirName, new File(getFileName(fileName, i )),this, i, appendMode);
        }
        return nSeriesWritten;
    }
    /** Obtain a TableModel of series statistics.
     */
    abstract public TableModel getStatisticsTable() throws AWTException;

    // implements IFileExt for filename(s)
    public String getFileExt(int index) {
        return fileExt[index];
    }
    public void setFileExt(String fileExt, int index) {
        if( debug > 0 )
            System.out.println( "setFileExt: " + fileExt + " index: " + index );
        this.fileExt[index] = fileExt;
    }
    /**
     * Group 0 keeps the given path. Other groups replace the text after the last dot with their
     * own extension. For example, "dir/abc.txt" with extension "ext" gives "dir/abc.ext", and
     * "a.b.c" gives "a.b.ext". A name without a dot gets ".ext" appended.
     */
    private String getFileName( File p_fileName, int p_index ) {
        String fileName = p_fileName.getName();
        String dirName = p_fileName.getParent();
        String fileString;

        // first group uses the given file name as is
        if( p_index == 0 ) {
            fileString = p_fileName.getPath();
        }
        else {
            int extIndex = fileName.lastIndexOf('.');
            if( extIndex >= 0 )
                fileName = fileName.substring(0,extIndex);
        // generate file name with appropriate extension for given group
            fileName = fileName + "." + getFileExt( p_index );
            fileString = dirName + File.separator + fileName;
        }
        return fileString;
    }
    abstract public MeasureSeriesGrp getMeasureSeriesGrp(String seriesId, String seriesExtId, int startYr, String measureMode, String precision );

    abstract public void isDataValid() throws dataReadException;

    public int getSize() {
        return size;
    }

    /**
     * The arrays keep the length set in the constructor, so size must not exceed it.
     */
    public void setSize(int size) {
        this.size = size;
    }
}
