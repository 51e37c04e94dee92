/*
 * Holds descriptive metadata for a measured series: string fields for site, location, species,
 * dates, investigators and elevation, each with a plain getter and setter, plus a raw list of
 * metadata entries, a type flag and a line count. The type flag starts at 0, and isMetaData
 * reports true only once it is set to a positive value such as METADATA_PARSED or
 * METADATA_UNPARSED. The line count can be set from an int without checks, or from a string that
 * is parsed and rejected unless it is a non-negative integer.
 */
package com.valriria.tring.data;

import com.valriria.tring.measureJ2X.IMetaData;

import java.util.ArrayList;

public class MeasureMetaData implements IMetaData {
    // Types of metaData lines
    public static int METADATA_PARSED = 1,
    METADATA_UNPARSED = 2;

    // member fields
    int metaDataType;
    /**
     * Raw list of metadata entries; the constructors create it empty, and setMetaData replaces it
     * with the caller's list by reference, so getSize reports the size of that list.
     */
    private ArrayList metaData;
    private String metaSiteID;
    private String metaCountry;
    private String metaCollectedDate;
    private String metaSpeciesLatin;
    private String metaSpeciesCommon;
    private String metaLon;
    private String metaLat;
    private String metaMeasuredParamCode;
    private String metaElevation;
    private String metaLYOD;
    private String metaFYOD;
    private String metaInvestigatorList;
    private String metaSiteName;
    int metaDataLines;

    // constructor
    public MeasureMetaData() {
        // A type of 0 means no metadata yet, so isMetaData returns false until setMetaDataType is
        // called with a positive value.
        metaDataType=0;
        metaDataLines=0;
        metaData = new ArrayList();
    }

    public MeasureMetaData(int p_metaDataLines) {
        // Runs the default constructor first so the list and the zero type exist before the line
        // count is set; the count is not range-checked here, unlike in the string setter.
        this();     // invoke default constructor
        metaDataLines = p_metaDataLines;
    }

    public boolean isMetaData () {
        if (metaDataType > 0)
            return true;
        else
            return false;
    }

    public void setMetaDataType(int metaDataType) {
        this.metaDataType = metaDataType;
    }

    public int getMetaDataType() {
        return metaDataType;
    }

    public String getMetaCollectedDate () {
        return metaCollectedDate;
    }

    public void setMetaCollectedDate (String metaCollectedDate) {
        this.metaCollectedDate = metaCollectedDate;
    }

    public String getMetaCountry () {
        return metaCountry;
    }

    public void setMetaCountry (String metaCountry) {
        this.metaCountry = metaCountry;
    }

    public String getMetaElevation () {
        return metaElevation;
    }

    public void setMetaElevation (String metaElevation) {
        this.metaElevation = metaElevation;
    }

    public String getMetaInvestigatorList () {
        return metaInvestigatorList;
    }

    public void setMetaInvestigatorList (String metaInvestigatorList) {
        this.metaInvestigatorList = metaInvestigatorList;
    }

    public String getMetaLat () {
        return metaLat;
    }

    public void setMetaLat (String metaLat) {
        this.metaLat = metaLat;
    }

    public String getMetaLon () {
        return metaLon;
    }

    public void setMetaLon (String metaLon) {
        this.metaLon = metaLon;
    }

    public String getMetaLYOD () {
        return metaLYOD;
    }

    public void setMetaLYOD (String metaLYOD) {
        this.metaLYOD = metaLYOD;
    }

    public String getMetaMeasuredParamCode () {
        return metaMeasuredParamCode;
    }

    public void setMetaMeasuredParamCode (String metaMeasuredParamCode) {
        this.metaMeasuredParamCode = metaMeasuredParamCode;
    }

    public String getMetaSpeciesCommon() {
        return metaSpeciesCommon;
    }

    public void setMetaSpeciesCommon(String metaSpeciesCommon) {
        this.metaSpeciesCommon = metaSpeciesCommon;
    }

    public String getMetaSpeciesLatin() {
        return metaSpeciesLatin;
    }

    public void setMetaSpeciesLatin(String metaSpeciesLatin) {
        this.metaSpeciesLatin = metaSpeciesLatin;
    }

    public String getMetaSiteName () {
        return metaSiteName;
    }

    public void setMetaSiteName (String metaSiteName) {
        this.metaSiteName = metaSiteName;
    }

    public String getMetaSiteID () {
        return metaSiteID;
    }

    public void setMetaSiteID (String metaSiteID) {
        this.metaSiteID = metaSiteID;
    }

    public String getMetaFYOD () {
        return metaFYOD;
    }

    public void setMetaFYOD (String metaFYOD) {
        this.metaFYOD = metaFYOD;
    }

    public void setMetaData(ArrayList metaData) {
        this.metaData = metaData;
    }

    public ArrayList getMetaData() {
        return metaData;
    }

    /**
     * Calls size on the list directly, so it throws NullPointerException if setMetaData was given
     * null.
     */
    public int getSize() {
        return metaData.size();
    }

    public void setMetaDataLines(int metaDataLines) {
        this.metaDataLines = metaDataLines;
    }

    public void setMetaDataLines(String strMetaDataLines) throws
            NumberFormatException {
        // This local shadows the field, so the stored count changes only after both checks pass;
        // on either exception the previous value is kept.
        int metaDataLines;
        try {
            // get as integer (exception thrown if string not valid)
            metaDataLines = Integer.parseInt(strMetaDataLines);
        }
        catch (NumberFormatException e) {
            // Rethrows with a message naming the bad input, e.g. "12a" gives "Invalid number of
            // lines: 12a (must be an integer)".
            String msg = "Invalid number of lines: " + strMetaDataLines +
                    " (must be an integer)";
            throw (new NumberFormatException(msg));
        }
        // if number < 0, then throw exception
        if (metaDataLines < 0) {
            String msg = "Invalid number of lines: " + strMetaDataLines +
                    " (must be zero or greater)";
            throw (new NumberFormatException(msg));
        }
        this.metaDataLines = metaDataLines;
    }

    public int getMetaDataLines () {
        return metaDataLines;
    }

}
