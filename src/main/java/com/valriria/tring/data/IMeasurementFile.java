package com.valriria.tring.data;

import java.io.CharConversionException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;

/**
 * This is the generic interface for a measureData's measurement file. It is
 * used to convert between external and internal formats. Here, the internal
 * format is the MeasureData object hashing of MeasureSeries.
 *
 */

public interface IMeasurementFile {

    /**
     * Read Measure data into a MeasureData object from a file. The measureData
     * may already contain measurements, so guard on this and don't make an
     * overwrite.
     *
     * @param measureDataFile
     *            File to read measure data from
     * @param aMeasureData
     *            The measure data reference to place data into.
     * @param dataGrpIndex the index (datagroup) of above measureData to parse
     *        into (as different dataGrps may have been needed.
     *
     * @exception IOException
     *                if can't open or can't read the file.
     * @throws CharConversionException
     *             if can't open or can't read the file.
     */

    public void readMeasureFile(File measureDataFile, MeasureData aMeasureData,
            int dataGrpIndex) throws IOException, CharConversionException;

    /**
     * Read Measure data into a MeasureData object from several streams. The
     * measureData may already contain measurements, so guard on this and don't
     * make an overwrite.
     *
     * @param measureDataFiles
     *            Streams to read measure data from
     * @param aMeasureData
     *            The measure data reference to place data into.
     *
     * @exception IOException
     *                if can't open or can't read the file.
     * @throws CharConversionException
     *             if can't open or can't read the file.
     */

    public void readMeasureFile(InputStream[] measureDataFiles,
            MeasureData aMeasureData) throws IOException,
            CharConversionException;

    /**
     * Read Measure data into a MeasureData object from several streams. The
     * measureData may already contain measurements, so guard on this and don't
     * make an overwrite.
     *
     * @param measureDataFiles
     *            Streams to read measure data from
     * @param names
     *            names for the files that match measureDataFiles.
     * @param aMeasureData
     *            The measure data reference to place data into.
     *
     * @exception IOException
     *                if can't open or can't read the file.
     * @throws CharConversionException
     *             if can't open or can't read the file.
     */

    public void readMeasureFile(InputStream[] measureDataFiles, String[] names,
            MeasureData aMeasureData) throws IOException,
            CharConversionException;

    /**
     * Read Measure data into a MeasureData object from a single stream. The
     * measureData may already contain measurements, so guard on this and don't
     * make an overwrite.
     *
     * @param measureDataFile
     *            Stream to read measure data from
     * @param names
     *            names for the files that match measureDataFile.
     * @param aMeasureData
     *            The measure data reference to place data into.
     *
     * @exception IOException
     *                if can't open or can't read the file.
     * @throws CharConversionException
     *             if can't open or can't read the file.
     */

    public void readMeasureFile(InputStream measureDataFile, String names[],
            MeasureData aMeasureData) throws IOException,
            CharConversionException;

    /**
     * Write Measure data based on a passed in MeasureData object to a file.
     * Only write observations.
     *
     * @param measureDataWriter
     *            Writer to write measure data to. (Usually FileWriter).
     * @param aMeasureData
     *            The measure data reference of data to wite. From here the
     *            measurmentFile can create the user visible presentation and
     *            format of the data.
     * @param dataGrpIndex the index (datagroup) of above measureData to parse
     *        data out of (as different dataGrps may have been needed.)
     *
     * @return the number of objects persistent in the measure file
     *
     * @exception IOException
     *                if can't open or can't read the file.
     * @throws dataWriteException
     *             if can't write data to the file.
     *
     */

    public int writeMeasureData(Writer measureDataWriter,
            MeasureData aMeasureData, int dataGrpIndex) throws IOException,
            dataWriteException;

    /**
     * Getter for property nSeriesMetaHdrs.
     *
     * @return Value of property nSeriesMetaHdrs.
     */

    public int getNSeriesMetaHdrs();

    /**
     * Setter for property nSeriesMetaHdrs.
     *
     * @param nMeasureGroups
     *            New value of property nSeriesMetaHdrs.
     */

    public void setNSeriesMetaHdrs(int nMeasureGroups);
}
