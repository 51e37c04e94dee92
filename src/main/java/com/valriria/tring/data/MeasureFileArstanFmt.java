/*
 * Reads and writes tree-ring chronology series in a fixed-column text layout: each line starts
 * with a six-character id and a year, holds value/depth pairs of four and three characters, and
 * ends with a chronology type code. readSeries skips an optional metadata header and gathers
 * values line by line, treating 9990 as padding, so a series is complete only when padding follows
 * real data. writeSeries produces the matching layout, placing lines after the first on years
 * divisible by NUM_MEASURES_PER_LINE and always closing the series with padding. setupIdField and
 * writeSeriesEOL build the start and end of each written line.
 */
package com.valriria.tring.data;

import java.io.BufferedReader;
import java.io.CharConversionException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.Vector;

public class MeasureFileArstanFmt extends MeasureFileDecadeFmt implements IMeasurementFile {
    private int debug = 0;

    protected static int ID_FIELD_SIZE = 6;
    protected static int MEASUREMENT_FIELD_SIZE = 4;
    protected static int DEPTH_FIELD_SIZE = 3;
    /**
     * Padding value: leading copies are skipped on read, and the first copy after real data ends
     * the series.
     */
    protected static int SENTINEL001 = 9990;
    protected static int NONSENTINEL001 = 9980;
    /**
     * Depth written beside each padding value, three characters wide to fill DEPTH_FIELD_SIZE.
     */
    protected static String DEPTH_PAD = "  0";

    /**
     * Column positions passed to isMeta to tell a metadata header line from a data line; with the
     * sizes above the id spans 0-5, the year 6-9 and the first value 10-13.
     */
    protected static int ID_START_POS = 0;
    protected static int ID_END_POS = ID_START_POS + ID_FIELD_SIZE - 1;
    protected static int NEGSIGN_VALID_POS = 5;
    protected static int YEAR1_START_POS = NEGSIGN_VALID_POS + 1;
    protected static int YEAR1_END_POS = 9;
    protected static int VALUE1_START_POS = YEAR1_END_POS + 1;
    protected static int VALUE1_END_POS = VALUE1_START_POS + MEASUREMENT_FIELD_SIZE - 1;


    /**
     * Returns true once one whole series is stored in series, false if input ends first; position
     * is reset to FIRST on entry, so each call starts a new series whatever the previous call
     * left.
     */
    protected boolean readSeries(BufferedReader inStream, MeasureSeries series, String inType, int metaDataLines, java.util.ArrayList metaData) throws CharConversionException, IOException {
        String methodName = "MeasureFileArstanFmt:readSeries";
        String line, seriesId;
        int year=0;
        String lineToParse;
        String value,depth;
        int index;

        try {
            Vector measurements = new Vector(NUM_MEASURES_PER_LINE,NUM_MEASURES_PER_LINE);
            Vector seriesMeasurements = new Vector(NUM_MEASURES_PER_LINE,NUM_MEASURES_PER_LINE);
            String s;

            boolean metaCheck = false;
            // read series from file
            position = FIRST;
            while ((line = inStream.readLine()) != null) {
                // Only the first line of each call is tested for metadata; when it matches, it and
                // the next two lines are skipped, and input ending inside them returns false.
                if (!metaCheck && isMeta(line, YEAR1_START_POS, YEAR1_END_POS, VALUE1_START_POS, VALUE1_END_POS)) {
                    // read 2 lines to advance past meta field
                    for(int i=0;i<2;i++) {
                        line = inStream.readLine();
                        if( line == null ) return false;
                    }
                    nSeriesMetaHdrs++;
                    metaCheck = true;
                    continue;
                }
                // Rejects lines too short to hold id and year before any substring is taken from
                // them.
                if( line.length() < ID_FIELD_SIZE + YR_FIELD_SIZE ) {
                    msg = "Error.  Invalid format in input file." + "(" + methodName +") - SeriesID and Year not found at start of line (possibly blank line at end of file). ";
                    if( debug > 0 )
                        System.err.println(methodName + ": " + msg);
                    throw new CharConversionException(msg);
                }
                seriesId = line.substring(0, ID_FIELD_SIZE).trim();
                try {
                    s = line.substring(ID_FIELD_SIZE, ID_FIELD_SIZE + YR_FIELD_SIZE);
                    s = s.trim();
                    year = Integer.parseInt(s);
                } catch (NumberFormatException e) {
                    msg = "Error.  Invalid year in input file." + "(" + methodName +") - Year found: " + line.substring(ID_FIELD_SIZE, ID_FIELD_SIZE + YR_FIELD_SIZE);
                    System.err.println(methodName + ": " + msg);
                    throw new CharConversionException(msg);
                }
                // set series Id, start year and chronology type on the first line of a series
                if (position == FIRST) {
                    // position stays FIRST through lines made only of leading padding, so id,
                    // start year and type come from the line on which data begins.
                    if(line.length() > TYPE_CODE_END_POS) {
                        s = line.substring(TYPE_CODE_START_POS, TYPE_CODE_END_POS+1);
                    } else {
                        // define chronology type from parameter or close if none
                        if( inType != null)
                            s = inType;
                        else {
                            throw new CharConversionException("Chronology type not found in positions 82-85 or given as a parameter.");
                        }
                    }
                    // The type code is appended to the id, e.g. id "abc" with type "STD" becomes
                    // "abc-STD"; writeSeries strips it again.
                    series.setSeriesId(seriesId+"-"+s);
                    series.setSeriesStartYr(year);
                    series.setChronologyType(s);
                }
                // for each line, reset the measurements read from that line
                measurements.removeAllElements();
                // Values start right after the year, seven characters per pair; a line that ends
                // before its closing padding or its last pair makes substring throw, reported
                // below as a too-short line.
                lineToParse = line.substring(ID_FIELD_SIZE + YR_FIELD_SIZE);
                index = 0;
                for (int i =0; i<NUM_MEASURES_PER_LINE; i++) {
                    value = lineToParse.substring(index, index+MEASUREMENT_FIELD_SIZE);
                    index += MEASUREMENT_FIELD_SIZE;
                    depth = lineToParse.substring(index, index+DEPTH_FIELD_SIZE);
                    index += DEPTH_FIELD_SIZE;

                    // get value for series archive as integer (iff sentinel is not found)
                    int intValue = Integer.parseInt(value.trim());
                    // Leading padding is skipped while no data has been seen; the first padding
                    // after data sets LAST and drops the rest of that line.
                    if (intValue == SENTINEL001) {
                        if(position == MID) {
                            position = LAST;
                            break;
                        }
                        continue;//add nothing on beginning sentinels
                    }
                    else position = MID;
                    // A non-numeric value or depth field makes Integer.parseInt throw
                    // NumberFormatException, which leaves this method as is.
                    measurements.addElement(
                            new ChronologyDatum(Integer.parseInt(depth.trim()), intValue));
                }

                // now append the line's measurements to the series measurements
                for (int i=0; i<measurements.size(); i++) {
                    seriesMeasurements.addElement(
                            measurements.elementAt(i));
                }
                if(position == LAST ) {
                    series.setSeriesMeasurements(seriesMeasurements);
                    position = FIRST;
                    return true;
                }
            }
        } catch (StringIndexOutOfBoundsException e) {
            msg = "Error - Line too short in input file.";
            throw new CharConversionException(methodName + ": " + msg + e.toString());
        }
        // Input ended without closing padding, so the values gathered so far are not stored in
        // series.
        return false;
    }

    /**  Write a single measurement series.
     */
    protected boolean writeSeries(java.io.Writer outStream, MeasureSeries aSeries)  throws dataWriteException {
        // Fields are right-aligned by taking (field size - text length) spaces from padBuffer; a
        // value wider than its field makes substring throw, which surfaces as dataWriteException.
        StringBuffer lineBuffer = new StringBuffer();
        int nextInt,i=0;
        String eol = System.getProperties().getProperty("line.separator");
        String measStr,depthStr;
        DecimalFormat df = new DecimalFormat("0.000");
        df.setMaximumIntegerDigits(1);
        df.setMaximumFractionDigits(3);
        ChronologyDatum currentElem;
        int startYr = 0;
        String seriesId = null;
        String padBuffer="        ";
        String typeField= "";

        int nRow1,nRow1Pad;
        try {
            startYr = aSeries.getSeriesStartYr();
            // The "-" and type code that the reader appends are dropped, and ids longer than
            // ID_FIELD_SIZE are cut. For example, "abc-STD" becomes "abc" and "ABCDEFGH" "ABCDEF".
            seriesId = aSeries.getSeriesId();
            if (seriesId.endsWith("-" + aSeries.getChronologyType()))
                seriesId = seriesId.substring(0, seriesId.length() - aSeries.getChronologyType().length() - 1);
            seriesId = seriesId.substring(0,(seriesId.length() > ID_FIELD_SIZE ? ID_FIELD_SIZE : seriesId.length()));

            StringBuffer idField = new StringBuffer();
            // The returned year overflow width is passed into every writeSeriesBOL call and
            // updated by it.
            int yrFieldExt = setupIdField(seriesId, idField, startYr);
            // Type field is two spaces followed by at most TYPE_FIELD_SIZE characters of the
            // chronology type.
            typeField = "  " + aSeries.getChronologyType().substring(0, (aSeries.getChronologyType().length() > TYPE_FIELD_SIZE ? TYPE_FIELD_SIZE : aSeries.getChronologyType().length()) );

            // write id and year at the beginning of the first line
            yrFieldExt = writeSeriesBOL(lineBuffer, idField, startYr, yrFieldExt);
            // nRow1 is the count of values on the first line, chosen so later lines start on a
            // year divisible by NUM_MEASURES_PER_LINE; taking 10 per line, start 1953 gives 7
            // values after 3 padding slots, start 1950 a full line of 10, and start -23 gives 3
            // values after 7 slots, the next line starting at 1960, 1960 and -20.
            nRow1 = Math.abs(startYr)%NUM_MEASURES_PER_LINE;
            if ( startYr>0 || nRow1==0 ) nRow1=NUM_MEASURES_PER_LINE-nRow1;  //align following lines on line boundary years
            nRow1Pad = NUM_MEASURES_PER_LINE-nRow1;
            // startYr now holds the year of the second line.
            startYr += nRow1;
            // pad leading positions of the first line with sentinel values
            for (i =0; i<nRow1Pad; i++) {
                // The padding value fills the whole four-character field, so no space prefix is
                // needed here.
                lineBuffer.append(String.valueOf(SENTINEL001)); lineBuffer.append(DEPTH_PAD);
            }
            Enumeration enumMeas = aSeries.getSeriesMeasurements().elements();
            for (i = 0; i < nRow1 && enumMeas.hasMoreElements(); i++) {
                currentElem = (ChronologyDatum) enumMeas.nextElement();
                nextInt = currentElem.getMeasurement();
                // A real value equal to the padding value is written as NONSENTINEL001 so
                // readSeries cannot take it for the end of the series.
                if ( nextInt==SENTINEL001 ) nextInt = NONSENTINEL001;
                measStr = String.valueOf(nextInt);
                lineBuffer.append(padBuffer.substring(1,MEASUREMENT_FIELD_SIZE - measStr.length() +1));
                lineBuffer.append(measStr);
                nextInt = currentElem.getDepth();
                depthStr = String.valueOf(nextInt);
                lineBuffer.append(padBuffer.substring(1,DEPTH_FIELD_SIZE - depthStr.length() +1));
                lineBuffer.append(depthStr);
            }
        // add type code field (2 characters) + eol, and start new line as needed
            // if series ends on line boundary, fill next line with sentinel values
            if ((!enumMeas.hasMoreElements())) {
                // When the data fill the first line exactly, that line is written and a new one
                // started so the closing padding has room; without closing padding readSeries
                // never finds the end of the series.
                if (i == nRow1) {
                    writeSeriesEOL(lineBuffer, typeField, eol, outStream);
                    yrFieldExt = writeSeriesBOL(lineBuffer, idField, startYr, yrFieldExt);
                    i = nRow1Pad = 0;
                }
                // pad the rest of the last line with sentinel values
                lineBuffer.append(padBuffer.substring(1,MEASUREMENT_FIELD_SIZE - String.valueOf(SENTINEL001).length() +1));
                // i plus nRow1Pad counts the slots already used on the line, so only the rest are
                // padded, e.g. with 10 per line, 3 leading pads and 4 values leave 3 padding
                // slots.
                for(i += nRow1Pad; i<NUM_MEASURES_PER_LINE; i++) {
                    lineBuffer.append(padBuffer.substring(1,MEASUREMENT_FIELD_SIZE - String.valueOf(SENTINEL001).length() +1));
                    lineBuffer.append(String.valueOf(SENTINEL001));lineBuffer.append(DEPTH_PAD);
                }
            }
            writeSeriesEOL(lineBuffer, typeField, eol, outStream);
            // Remaining values go out in full lines, the line year advancing by
            // NUM_MEASURES_PER_LINE each time.
            while (enumMeas.hasMoreElements()) {
                yrFieldExt = writeSeriesBOL(lineBuffer, idField,
                                            startYr, yrFieldExt);
                startYr += NUM_MEASURES_PER_LINE;
                for (i = 0; i < NUM_MEASURES_PER_LINE &&
                     enumMeas.hasMoreElements(); i++) {
                    currentElem = (ChronologyDatum) enumMeas.nextElement();
                    nextInt = currentElem.getMeasurement();
                    if ( nextInt==SENTINEL001 ) nextInt = NONSENTINEL001;
                    measStr = String.valueOf(nextInt);
                    lineBuffer.append(padBuffer.substring(1,
                            MEASUREMENT_FIELD_SIZE - measStr.length() + 1));
                    lineBuffer.append(measStr);
                    nextInt = currentElem.getDepth();
                    depthStr = String.valueOf(nextInt);
                    lineBuffer.append(padBuffer.substring(1,
                            DEPTH_FIELD_SIZE - depthStr.length() + 1));
                    lineBuffer.append(depthStr);
                }
                // start a new line as needed
                // if series ends on line boundary, fill next line with sentinel values
                if ( (!enumMeas.hasMoreElements()) ) {
                    // Same rule as for the first line: a line filled exactly is written and a new
                    // one started to hold the closing padding.
                    if (i == NUM_MEASURES_PER_LINE) {
                        writeSeriesEOL(lineBuffer, typeField, eol, outStream);
                        yrFieldExt = writeSeriesBOL(lineBuffer, idField, startYr,
                            yrFieldExt);
                        i=0;
                    }
                    for(int j=i; j<NUM_MEASURES_PER_LINE;j++) {
                        lineBuffer.append(padBuffer.substring(1,
                                MEASUREMENT_FIELD_SIZE - String.valueOf(
                            SENTINEL001).length() + 1));
                        lineBuffer.append(String.valueOf(SENTINEL001));
                        lineBuffer.append(DEPTH_PAD);
                    }
                }
                writeSeriesEOL(lineBuffer, typeField, eol, outStream);
            }
        } catch (Exception e) {
            if(debug > 0) {
                e.printStackTrace();
            }
            // Any failure, including an IOException from the writer, is reported with the series
            // id and the year of the line being built.
            throw new dataWriteException(
                "Warning - There was a problem writing or setting up the" +
                " first line data for series: " + seriesId +" at line with year: " + startYr + ".\nMsg: " + e.getMessage());
        }
        return true;
    }
    /**
     * Completes a line with the type field and writes it with the platform line separator; the
     * buffer is not cleared here.
     */
    protected void writeSeriesEOL(StringBuffer pLineBuffer, String pTypeField, String eol, java.io.Writer pOutStream) throws IOException {
        // append the type field and write the line
        pLineBuffer.append(pTypeField);
        pOutStream.write(pLineBuffer + eol);
    }

    /**
     * Expects an empty pIdField; an id shorter than ID_FIELD_SIZE is space-padded to six
     * characters, less yrFieldExt when the year's text is wider than YR_FIELD_SIZE, so a wide year
     * takes over spare id columns; a longer id is cut to six and yrFieldExt stays 0.
     */
    protected int setupIdField(String pSeriesId, StringBuffer pIdField, int pStartYr) {
        String padBuffer = "          ";
        int yrFieldExt=0;

        // assumes pIdField.length == 0
        pIdField.append(pSeriesId);
        if (pIdField.length() < ID_FIELD_SIZE) {
            yrFieldExt = String.valueOf(pStartYr).length() - YR_FIELD_SIZE;
            // For example, id "abc" with a year one character wider than YR_FIELD_SIZE gets 6 - 3
            // - 1 = 2 spaces.
            pIdField.append(padBuffer.substring(1, yrFieldExt > 0 ? ID_FIELD_SIZE - pIdField.length() - yrFieldExt + 1 : ID_FIELD_SIZE - pIdField.length() + 1));
        } else {
            pIdField.setLength(ID_FIELD_SIZE);
        }
        return yrFieldExt;
    }
}
