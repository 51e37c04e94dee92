package com.valriria.tring.data;

import java.io.CharConversionException;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A class to input or output dendrochronological measurement files in the <b>Decade</b> file format. This class supports
 * Ascii files of the following type:
 * 	For the input format, lines in the file must conform to the following rules:
 *<li>The first eight chars are usually the alpha part of the series id, e.g. ALASKA01. A negative year
 *	may start inside the series ID field (at position 6 or later).
 *<li>The 4 char year fixed field cannot be bypassed as spaces or defaulted to a certain length. If the year needs more than
 *	4 characters, it extends into the end of the series ID field
 *<li>Lines must not contain tab, backspace or quote chars; spaces are permitted
 *<li>The last measurement of a series is followed by a sentinel (999 or -9999) giving the precision
 *
 */
public class MeasureFileDecadeFmt implements IMeasurementFile{
//Debug
private int 	debug = 0;
protected String 	msg;


//Decade file line field sizes:
//Series ID Field size is 8
//Year field is normally 4 but extends into the series ID field if required
protected static int NUM_MEASURES_PER_LINE = 10;
/**
 * One token beyond a full row gets past the count check in readSeries. lineOkay then rejects it
 * unless it is the sentinel.
 */
protected static int NUM_EXT_FIELDS = 1;
/**
 * Data line layout: id in columns 0-7, year in 8-11, up to ten 6-wide values in 12-71, extra id in
 * 73-79 (7 chars), then two spaces and a type code in 82-84.
 */
protected static int EXT_FIELD_START_POS = 73;
protected static int EXT_FIELD_END_POS = 79;
public static int EXT_FIELD_SIZE = EXT_FIELD_END_POS - EXT_FIELD_START_POS + 1;
protected static int TYPE_CODE_START_POS = 82;
protected static int TYPE_CODE_END_POS = 84;
protected static int TYPE_FIELD_SIZE = TYPE_CODE_END_POS - TYPE_CODE_START_POS + 1;
/**
 * Sentinels end a series and give its precision: 999 means 0.01 and -9999 means 0.001. A real
 * value of 999 is written as 998 so it is not read back as an end marker.
 */
protected static int SENTINEL01 = 999;
protected static int SENTINEL001 = -9999;
protected static int NONSENTINEL01 = 998;
public static int ID_FIELD_SIZE = 8;
protected static int YR_FIELD_SIZE = 4;
protected static int MIN_VALID_YEAR = Short.MIN_VALUE;	//-32768;
protected static int MAX_VALID_YEAR = Short.MAX_VALUE;	//32767;
protected static int MEASUREMENT_FIELD_SIZE = 6;
protected static java.util.Hashtable sent2Precision;
protected static java.util.Hashtable precision2Sent;
//states
protected static int FIRST = 1;
protected static int MID = 2;
protected static int LAST = 3;

protected static int ID_START_POS = 0;
protected static int ID_END_POS = 7;
protected static int NEGSIGN_VALID_POS = 6;
protected static int YEAR1_START_POS = 8;
protected static int YEAR1_END_POS = 11;
protected static int VALUE1_START_POS = 12;
protected static int VALUE1_END_POS = 17;

//Metadata fields for "Unparsed" mode: 
protected static String PAD55 = "                                                        ";
//Metadata record length, not incl. crln.
protected static int META_LINE_SIZE = 78;
//For the "Parsed" mode of metadata editing
//First line
protected static int META_SITE_NAME_POS = 0;
protected static int META_SITE_NAME_LEN = 30;
protected static int META_SITE_ID_POS = 31;
protected static int META_SITE_ID_LEN = 11;
protected static int META_COUNTRY_POS = 45;
protected static int META_COUNTRY_LEN = 17;
protected static int META_COLLECTED_DATE_POS = 62+1;
//Second line
protected static int META_SPECIES_LATIN_POS = 0;
protected static int META_SPECIES_LATIN_LEN = 30;
protected static int META_SPECIES_COMMON_POS = 31;
protected static int META_SPECIES_COMMON_LEN = 21;
protected static int META_LON_POS = 52+1;
protected static int META_LAT_POS = 62+1;
protected static int META_ELEV_POS = 72+1;
protected static int META_ELEV_LEN = 5;
//Third Line
protected static int META_MEAS_PARAM_POS = 0;
protected static int META_LYOD_POS = 3+1;
protected static int META_FYOD_POS = 9+1;
protected static int META_INVESTIGATOR_LIST_POS = 15+1;
protected static int META_INVESTIGATOR_LIST_LEN = 62;

//Keeps track of record position in sequence of records
protected int position = FIRST;
//Keeps track of number of metadata headers found in file
protected int nSeriesMetaHdrs = 0;

/* Creates the sentinel/precision lookup tables
 * 	
 */
public MeasureFileDecadeFmt()
{
	// These tables are static but every constructor rebuilds them. Keys are strings: the sentinel
	// as decimal text for reading, and the precision text without trailing zeros for writing.
	sent2Precision = new java.util.Hashtable();
	sent2Precision.put(String.valueOf(SENTINEL001), new Float(0.001));
	sent2Precision.put(String.valueOf(SENTINEL01), new Float(0.01));
	
	precision2Sent = new java.util.Hashtable();
	precision2Sent.put("0.001", new Integer(SENTINEL001));
	precision2Sent.put("0.01", new Integer(SENTINEL01));

}//end constructor

/** Checks whether the number of measurements on an input row is correct
 * @param year				Year of the first measurement on the line.
 * @param measurements		Measurements found on line.
 * @param series			Series receiving the precision if a sentinel is found.
 * @return	boolean		Whether the number of measurements on the line was correct.
 */
protected boolean lineOkay(int year, java.util.Vector measurements, IMeasureSeries series)
{
	// Expects at least one measurement. numMeas is taken before the sentinel is removed. A
	// sentinel line sets LAST, so no count check applies to it, and the last line may hold any
	// number of values.
	int numMeas = measurements.size();
	int last = ((IDatum)measurements.elementAt(numMeas-1)).getMeasurement();

	//Check for END line
	if (last == SENTINEL01 ||
		last == SENTINEL001
		)
	{
		//handle a last line
		this.position = LAST;
		Float precision = (Float)sent2Precision.get(String.valueOf(last));
		series.setPrecision(precision);
		//Remove the Sentinel
		measurements.removeElementAt(numMeas-1);		
	}
	
	if (this.position == FIRST)
	{
		//First line only fills up to the next decade
		int okNum = Math.abs(year) % NUM_MEASURES_PER_LINE;	
		if (year > 0 || okNum == 0)
			okNum = NUM_MEASURES_PER_LINE - okNum;
			
		if (numMeas != okNum)
			return false;
		else
			this.position = MID;
	}
	else if (this.position == MID)
	{
		if (numMeas != NUM_MEASURES_PER_LINE)
			return false;
	}	

	return true;
	
}////////////////////////////////////////////////////////lineOkay

/** Describes interface for method to read a file into a Vector of IMeasureSeries
 * objects
 *
 * @param fileName		File to be read.
 * @param measureData	Measure Data structure TO BE POPULATED by the method.
 * @param dataGrpIndex	Index of the measure data group to read into.
 *
 * @exception 	CharConversionException 	If file data is malformed
 * @exception	IOException					If file read failed
 */
public void readMeasureFile(File fileName, MeasureData measureData,
		int dataGrpIndex)
		throws CharConversionException, IOException
{
	java.io.InputStreamReader fileInStream = null;
	java.io.BufferedReader dataInStream;
	MeasureSeries currentSeries = null;

	fileInStream = new java.io.FileReader(fileName);
	dataInStream = new java.io.BufferedReader(fileInStream);
	currentSeries= new MeasureSeries();
	
	// readSeries returns false at end of input, and a series without a closing sentinel is dropped
	// there. This overload uses the metadata and group of dataGrpIndex; the stream overloads
	// always use group 0.
	try {
		while ( this.readSeries(dataInStream, currentSeries, null, 
			measureData.getMeasureMetaData(dataGrpIndex).getMetaDataLines(), 
			measureData.getMeasureMetaData(dataGrpIndex).getMetaData()) == true  )
		{   
			measureData.addSeries(currentSeries, dataGrpIndex);
			//reset series
			currentSeries= new MeasureSeries();
		}
	} finally {
		fileInStream.close();
		dataInStream.close();
	}
}

	/** Describes interface for method to read a file into a Vector of IMeasureSeries
	 * objects. An InputStream is used rather than a File.
	 *
	 * @param inputStream	Input streams from which to read data
	 * @param measureData	Measure Data structure TO BE POPULATED by the method.
	 *
	 * @exception 	CharConversionException 	If file data is malformed
	 * @exception	IOException					If file read failed
	 */
	public void readMeasureFile(java.io.InputStream[] inputStream, MeasureData measureData)
			throws IOException, CharConversionException
	{
		java.io.InputStreamReader fileInStream = null;
		java.io.BufferedReader dataInStream;
		MeasureSeries currentSeries = null;

		for (int i = 0; i < inputStream.length; i++)
		{

			fileInStream = new java.io.InputStreamReader(inputStream[i]);
			dataInStream = new java.io.BufferedReader(fileInStream);
			currentSeries= new MeasureSeries();
	
			while ( this.readSeries(dataInStream, currentSeries, null, 
			    measureData.getMeasureMetaData().getMetaDataLines(), 
			    measureData.getMeasureMetaData().getMetaData()) == true  )
			{   
	
				measureData.addSeries(currentSeries, 0);
				//reset series
				currentSeries= new MeasureSeries();
			}
			
			fileInStream.close();
			dataInStream.close();
		}
	}


	/** Describes interface for method to read a file into a Vector of IMeasureSeries
	 * objects. An InputStream is used rather than a File.
	 * This version takes a param code because this format doesnt contain param codes
	 * explicitly.
	 *
	 * @param inputStream	Input streams from which to read data; null entries are skipped
	 * @param types			Array of parameter codes, one per stream
	 * @param measureData	Measure Data structure TO BE POPULATED by the method.
	 *
	 * @exception 	CharConversionException 	If file data is malformed
	 * @exception	IOException					If file read failed
	 */
	public void readMeasureFile(java.io.InputStream[] inputStream, String[] types, MeasureData measureData)
			throws IOException, CharConversionException
	{

		java.io.InputStreamReader fileInStream = null;
		java.io.BufferedReader dataInStream;
		MeasureSeries currentSeries = null;
	
		for (int i = 0; i < inputStream.length; i++)
		{
		    // Null streams are skipped. types[i] pairs with stream i, so types needs at least as
		    // many entries as inputStream.
		    if (inputStream[i] != null) {
			
				fileInStream = new java.io.InputStreamReader(inputStream[i]);
				dataInStream = new java.io.BufferedReader(fileInStream);
				currentSeries= new MeasureSeries();

				while ( this.readSeries(dataInStream, currentSeries, types[i], 
				    measureData.getMeasureMetaData().getMetaDataLines(), 
				    measureData.getMeasureMetaData().getMetaData()) == true  )
				{   
	
				    measureData.addSeries(currentSeries, 0);
				    //reset series
				    currentSeries= new MeasureSeries();
				}
	
				fileInStream.close();
				dataInStream.close();
				
		    }
		}
	}


	/** Describes interface for method to read a file into a Vector of IMeasureSeries
	 * objects. An InputStream is used rather than a File.
	 * This version takes a param code because this format doesnt contain param codes
	 * explicitly.
	 *
	 * @param inputStream	Input stream from which to read data
	 * @param types			Array of parameter codes (only the first is used)
	 * @param measureData	Measure Data structure TO BE POPULATED by the method.
	 *
	 * @exception 	CharConversionException 	If file data is malformed
	 * @exception	IOException					If file read failed
	 */
	
	public void readMeasureFile(java.io.InputStream inputStream, String[] types, MeasureData measureData)
			throws IOException, CharConversionException
	{

		java.io.InputStreamReader fileInStream = null;
		java.io.BufferedReader dataInStream;
		MeasureSeries currentSeries = null;
	
				fileInStream = new java.io.InputStreamReader(inputStream);
				dataInStream = new java.io.BufferedReader(fileInStream);
				currentSeries= new MeasureSeries();

				// Only types[0] is used, so types must not be empty.
				while ( this.readSeries(dataInStream, currentSeries, types[0], 
				    measureData.getMeasureMetaData().getMetaDataLines(), 
				    measureData.getMeasureMetaData().getMetaData()) == true  )
				{   
	
				    measureData.addSeries(currentSeries, 0);
				    //reset series
				    currentSeries= new MeasureSeries();
				}
	
				fileInStream.close();
				dataInStream.close();
			
				
		    }
		
	

	/**
	* Method for actually parsing the metadata and series data files.
	*
	*@param	inStream		BufferedReader for reading the file in question.
	*@param	series			MeasureSeries object ref. into which values are
	*						extracted
	*@param inType			The Type (param) of file being read
	*@param metaDataLines	Number of lines of metadata per header
	*@param metaData		List receiving all of a file's metadata lines
	*
	*                                                  
	*@return boolean		true if a series was read, false at end of file (EOF).                                                 
	*/
	protected boolean readSeries(java.io.BufferedReader inStream, MeasureSeries series, String inType, int metaDataLines, java.util.ArrayList metaData)
					throws CharConversionException, IOException  
	{
		String methodName = "MeasureFileDecadeFmt:readSeries";
		String line;
		String seriesId;
		int year = 0;
		StringTokenizer lineToParse;
		int numTokens;
		Vector measurements = new Vector(NUM_MEASURES_PER_LINE, NUM_MEASURES_PER_LINE);
		Vector seriesMeasurements = new Vector(NUM_MEASURES_PER_LINE, NUM_MEASURES_PER_LINE);
		try
		{
		    //Has metadata-line(s) been read yet
		    boolean metaCheck = false;
			// Each call starts a new series. position is instance state shared with lineOkay.
			position = FIRST;
			//For each record of a series
			while ( (line = inStream.readLine()) != null )
			{
				//Toss blank lines
				if (line.length() == 0)
				    continue;
				
				//Deal with a metadata header first
				if ( ! metaCheck &&
				    this.isMeta(line, YEAR1_START_POS, YEAR1_END_POS, VALUE1_START_POS, VALUE1_END_POS) )
				{
					metaData.add(line);
					//fill up metaData with specified number of lines
					for (int i = 0; i < metaDataLines - 1; i++) {
						if ( (line = inStream.readLine()) == null )
							return false;
						metaData.add(line);
					}
					nSeriesMetaHdrs++;
					metaCheck = true;
					continue;
				}

				
				//Get series for current line, assumes no whitespace b4 id
				if ( line.length() < YEAR1_END_POS + 1 )
				{
					msg = "Error. Invalid format in input file."
						+ "(" + methodName + ") - SeriesID and Year not found at start of line (possibly blank line at end of file).";
					throw new CharConversionException(msg);
				}
				
				int badPos;
				if ((badPos = this.lineIsValid(line)) >= 0)
				{
					msg = "Error. Invalid characters [\';\"tab bs] found in line ("
						+ line + ") at zero-based position (" + badPos
						+ ").";
					throw new CharConversionException(msg);
				}
				
				int seriesIdEndPos = ID_END_POS;
				int yearStartPos = YEAR1_START_POS;
				//A negative year may start inside the series ID field
				int negSignPos;
				// Example: "ALASKA-12345" puts the sign at index 6, so the id is "ALASKA" and the
				// year is read from columns 6-11. If the first hyphen falls before index 6, it
				// stays part of the id.
				if ((negSignPos = line.substring(ID_START_POS, ID_END_POS + 1).indexOf("-")) >= NEGSIGN_VALID_POS)
				{
					//Shift ofs
					seriesIdEndPos = negSignPos - 1;
					yearStartPos = negSignPos;
				}
				
				seriesId = line.substring(ID_START_POS, seriesIdEndPos + 1).trim();
				// Years outside the short range raise CharConversionException from yearIsValid.
				try {
					year = Integer.parseInt(line.substring(yearStartPos, YEAR1_END_POS + 1).trim());
					//check
					this.yearIsValid(year);
				}
				catch (NumberFormatException e) {
					msg = "Error. Invalid year in input file."
						+ "(" + methodName + ") - Year found: "
						+ line.substring(YEAR1_START_POS, YEAR1_END_POS + 1);
					//rethrow
					throw new CharConversionException( msg );
				}//try-NumberFormatException
				
				//Put values into object for first record of series only, otherwise, just toss id, year
		    	if ( this.position == FIRST )
				{
					series.setSeriesId(seriesId);
					series.setSeriesStartYr(year);
					// The stream overloads pass the parameter code that the format itself lacks.
					if (inType != null)
						series.setParamType(inType);

					//Get any "extra" series ID info (anything from EXT_FIELD_START_POS on)
					if (line.length() >= EXT_FIELD_START_POS)
					{
						String extID = line.substring(EXT_FIELD_START_POS);
						series.setSeriesExtId(extID);
					}
				}									
				
				//Get values for current line
				lineToParse = new StringTokenizer(line.substring(VALUE1_START_POS, java.lang.Math.min(line.length(), EXT_FIELD_START_POS))); 
				numTokens = lineToParse.countTokens();
				if ( numTokens > NUM_MEASURES_PER_LINE + NUM_EXT_FIELDS ) 
				{
        			msg = "Error. Too many measurements found ("
						+ numTokens
						+ ") on input line: \'"
						+ line
						+ "\' ("
						+ methodName
						+ ").";
					throw new CharConversionException ( msg );
				}				
				
				//move measurement values to series
				measurements.removeAllElements();			//Clear measure vector
				try {
					while( lineToParse.hasMoreTokens() )
						measurements.addElement(new RawDatum(Integer.parseInt(lineToParse.nextToken())));
				} catch (NumberFormatException e) {
					throw new CharConversionException("Error. Invalid measurement on line: '" + line + "' (" + methodName + ").");
				}
				//Removes SENTINEL
				if (!this.lineOkay(year, measurements, series))
				{
					msg = "Error. Invalid num of measurements on line: \'"
						+ line
						+ "\' ("
						+ methodName
						+ ").";
					throw new CharConversionException ( msg );
				}
				
				for (int i = 0; i < measurements.size(); i++)
					seriesMeasurements.addElement(measurements.elementAt(i));		
				
		    	// Only the sentinel line hands the collected values to the series, and position is
		    	// reset for the next call.
		    	if ( this.position == LAST )
		        {	
		    		series.setSeriesMeasurements(seriesMeasurements);
		    		position = FIRST;
					return true;
		        }

			}//while
			
		} catch (StringIndexOutOfBoundsException e) {
        	msg = "Error. Line too short in input file.";
			//rethrow
			throw new CharConversionException( methodName + ": " + msg + e.toString() );
			} //try-StringIndexOutOfBounds	
		// Input ended without a sentinel. Values gathered since the last complete series are
		// discarded, and false is returned.
		return false;
	}//readSeries  


	 /**
	* This method is called by the application to save measurement files in the 
	* internal data sturcture (as Hashtable within MeasureData object).
	* Most of the work is done by this class using other private methods.
	*                                     
	*
	*@param	pDirName		The directory name for the file to be saved.
	*@param	pFileName		The file to be saved.
	*@param	pMeasureData	The measurement data to be written to the file.
	*@param dataGrpIndex 	Group of data to write
	*@param  bAppend		Toggle between appending and overwriting
	*
	*@return						The number of series successfully written to the file.
	*
	*@throws	dataWriteException	When the file or folder is null, unavailable,
	*							or when errors occur during write, etc.
	*                                     
	*/
	public int saveMeasureFile(File pDirName, File pFileName, MeasureData pMeasureData, int dataGrpIndex, boolean bAppend)
			throws dataWriteException
	{
		String methodName = "saveMeasureFile";
		java.io.OutputStreamWriter fileOutStream = null;
		java.io.PrintWriter dataOutStream;

		int nSeriesWritten = 0;

		if( (pDirName == null) || (pFileName == null) )
		{
			String msg = "ERROR: ("
				+ methodName
				+ ") file or directory name is null.";
			if (debug > 0) System.err.println(msg);
			throw new dataWriteException(msg);
		}

		// Open output stream for file associated with PrintWriter
		try
		{
		    // With bAppend true the output is added to an existing file instead of replacing it.
		    fileOutStream = new java.io.OutputStreamWriter(new java.io.FileOutputStream(pFileName.getCanonicalPath(), bAppend));
			dataOutStream = new java.io.PrintWriter(fileOutStream);
		}
		catch( java.io.IOException e )
		{
			String msg = "ERROR: (" + methodName + ") opening measurement file "
				+ pFileName + ". Details: " + e.getMessage();
			if (debug > 0) {
				System.err.println(msg);
				System.err.println(
				"IOexception: " + e.toString());
			}
			throw new dataWriteException(msg);
		}//catch

		try {

			// Write the measurement file (series by series)...
			nSeriesWritten = this.writeMeasureData(dataOutStream, pMeasureData, dataGrpIndex);

			dataOutStream.flush();
			fileOutStream.close();
			dataOutStream.close();	
			
			return nSeriesWritten;
		} 
		catch (java.io.IOException e) {
			String msg = "ERROR: (" + methodName + ") closing measurement file: "
				+ pFileName + ". Details: " + e.getMessage();
			if (debug > 0) {
				System.err.println(msg);
				System.err.println(
				"IOexception: " + e.toString());
			}
			throw new dataWriteException(msg);
		}
		catch (Exception e) {
			String msg = "ERROR: (" + methodName + ") closing measurement file: "
				+ pFileName + ". Details: " + e.getMessage();
			if (debug > 0) {
				System.err.println(msg);
				System.err.println(
				"Exception: " + e.toString());
			}
			throw new dataWriteException(msg);
		}
		finally {
			dataOutStream.close();
		}

	}//saveMeasureFile

	/**
	*Method for actually writing all required measurement series data found
	*in the session data object measureData to the file.
	*                         
	*@param	dataOutStream			Writer to which the file is written.
	*@param	measureData				MeasureData object ref. of which to write series
	*@param dataGrpIndex			index for data group that will be written to file
	*                                                  
	*@return int		number of series successfully written.                                                 
	*                                               
	*/
	public int writeMeasureData(java.io.Writer dataOutStream, MeasureData measureData, int dataGrpIndex) 
	throws java.io.IOException,  dataWriteException
	{

		//counter to record number of measurement series successfully written
		int nSeriesWritten = 0;	
		
		try {
			//current IMeasureSeries pointer
			MeasureSeries currentSeries = null;
		
			
			if(measureData.getMeasureMetaData(dataGrpIndex).isMetaData()) //there is metadata to output
				this.writeMetaData(dataOutStream, measureData.getMeasureMetaData(dataGrpIndex));
			
			//Get a hashtable of data from the Measure Data
			Hashtable series = measureData.getMeasureSeries(dataGrpIndex);
		
			//Vector which contains all the series keys in output order
			Vector seriesOrder = measureData.getSeriesOrder();

			// The order comes from getSeriesOrder() without a group index. Each key is looked up
			// in this group's table, and every key counts as written.
			Enumeration enumSeriesOrder = seriesOrder.elements();
			
			while(enumSeriesOrder.hasMoreElements()) {
			
				currentSeries = (MeasureSeries) series.get( enumSeriesOrder.nextElement() );
			
				this.writeSeries(dataOutStream, currentSeries);
				nSeriesWritten++;
			}//while -- each series
		}//try
		catch(dataWriteException w) {
			throw w;
		}
		
		return nSeriesWritten;
	}

	/**
	* Method for writing metadata to an output stream.
	*@param dataOutStream			Writer into which metadata gets appended
	*@param	measureMetaData			Metadata to be written.
	*
	*@throws dataWriteException		If a fatal write error has occurred.
	*/
	protected void writeMetaData(java.io.Writer dataOutStream, MeasureMetaData measureMetaData) throws dataWriteException
	{
		try {
			StringBuffer lineBuffer = new StringBuffer();
			String eol = java.lang.System.getProperties().getProperty("line.separator");
			int index = 0;
			boolean parsed = false;

			if(measureMetaData.getMetaDataType() == MeasureMetaData.METADATA_PARSED) {
			    parsed = true;
			}
			// Unparsed mode writes every stored line verbatim, cut or padded to 78 chars.
			for (; !parsed && index < measureMetaData.getMetaData().size(); index++) {
				lineBuffer.setLength(0);
				lineBuffer.insert(0, measureMetaData.getMetaData().get(index));
				lineBuffer.setLength(META_LINE_SIZE);
				dataOutStream.write(lineBuffer.toString().replace('\0', ' ') + eol);
			}
			if (!parsed)
				return;
			//First line of metadata
			lineBuffer.setLength(META_LINE_SIZE);
			//if this is revised from a parsed state do value, otherwise read raw data
			if(parsed) {
				// setLength fills the buffer with null chars. Fields are inserted in ascending
				// column order, so each lands at its absolute column while the nulls are pushed
				// right. The next setLength cuts the line back to 78, and nulls become spaces on
				// write.
				lineBuffer.insert(META_SITE_NAME_POS, measureMetaData.getMetaSiteName().substring(0, java.lang.Math.min(measureMetaData.getMetaSiteName().length(), META_SITE_NAME_LEN)));
				lineBuffer.insert(META_SITE_ID_POS, measureMetaData.getMetaSiteID().substring(0, java.lang.Math.min(measureMetaData.getMetaSiteID().length(), META_SITE_ID_LEN)));
				lineBuffer.insert(META_COUNTRY_POS, measureMetaData.getMetaCountry().substring(0, java.lang.Math.min(measureMetaData.getMetaCountry().length(), META_COUNTRY_LEN)));
				lineBuffer.insert(META_COLLECTED_DATE_POS, measureMetaData.getMetaCollectedDate());
			}
			//Write this line
			lineBuffer.setLength(META_LINE_SIZE);
			dataOutStream.write(lineBuffer.toString().replace('\0', ' ') + eol);//replace null chars with spaces


			//Second line of metadata
			lineBuffer.delete(0, META_LINE_SIZE);
			lineBuffer.setLength(META_LINE_SIZE);
			if(parsed) {
				lineBuffer.insert(META_SPECIES_LATIN_POS, measureMetaData.getMetaSpeciesLatin().substring(0, java.lang.Math.min(measureMetaData.getMetaSpeciesLatin().length(), META_SPECIES_LATIN_LEN)));
				lineBuffer.insert(META_SPECIES_COMMON_POS, measureMetaData.getMetaSpeciesCommon().substring(0, java.lang.Math.min(measureMetaData.getMetaSpeciesCommon().length(), META_SPECIES_COMMON_LEN)));
				lineBuffer.insert(META_LON_POS, measureMetaData.getMetaLon());
				lineBuffer.insert(META_LAT_POS, measureMetaData.getMetaLat());
				// Right-justifies the elevation in 5 chars: "123" gets 2 leading spaces. An
				// elevation longer than 5 makes substring throw, which ends as dataWriteException.
				lineBuffer.insert(META_ELEV_POS, PAD55.substring(1,META_ELEV_LEN - measureMetaData.getMetaElevation().length()+1) + measureMetaData.getMetaElevation());//right just elev in field
			}
			lineBuffer.setLength(META_LINE_SIZE);
			dataOutStream.write(lineBuffer.toString().replace('\0', ' ') + eol);			

			//Third line of metadata
			lineBuffer.delete(0, META_LINE_SIZE);
			lineBuffer.setLength(META_LINE_SIZE);
			if(parsed) {
				lineBuffer.insert(META_MEAS_PARAM_POS, measureMetaData.getMetaMeasuredParamCode());
				lineBuffer.insert(META_LYOD_POS, measureMetaData.getMetaLYOD());
				lineBuffer.insert(META_FYOD_POS, measureMetaData.getMetaFYOD());
				String investigatorList = measureMetaData.getMetaInvestigatorList();
				int endIndex;
				// The list is cut to META_INVESTIGATOR_LIST_LEN chars.
				if (investigatorList.length() < META_INVESTIGATOR_LIST_LEN)
					endIndex = investigatorList.length();		
				else
					endIndex = META_INVESTIGATOR_LIST_LEN;
			    
				lineBuffer.insert(META_INVESTIGATOR_LIST_POS, investigatorList.substring(0, endIndex));
			}
			lineBuffer.setLength(META_LINE_SIZE);
			dataOutStream.write(lineBuffer.toString().replace('\0', ' ') + eol);
		} catch (java.lang.Exception e) {
			throw new dataWriteException("Warning - There was a problem writing the metadata for site: " + measureMetaData.getMetaSiteID() + "\nMsg: " + e.toString());
		}			
	
				
	}//writeMetadata

	/** Writes a MeasureSeries object to a Writer in Decade format.
	 *
	 * @param outStream			Writer for output
	 * @param aSeries			MeasureSeries object ref. of which to write series
	 * @return	boolean			true when the series has been written
	 *
	 * @exception 	dataWriteException		When the series could not be written
	 */

	protected boolean writeSeries(java.io.Writer outStream, MeasureSeries aSeries) throws dataWriteException
	{
		StringBuffer lineBuffer = new StringBuffer();
		int i = 0;
		String eol = java.lang.System.getProperties().getProperty("line.separator");
		java.text.DecimalFormat df = new java.text.DecimalFormat("0.000");
		df.setMaximumIntegerDigits(1);
		df.setMaximumFractionDigits(3);
		String padBuffer = "          ";
		int	startYr = 0;					//Measurement Series start Year
		String seriesId = null;

		try
		{
			startYr =  aSeries.getSeriesStartYr();		//Measurement Series start Year
			seriesId = aSeries.getSeriesId().substring(0, ((aSeries.getSeriesId().length() > ID_FIELD_SIZE) ? ID_FIELD_SIZE : aSeries.getSeriesId().length() ));
			//Setup components of FIRST line of series
			StringBuffer idField = new StringBuffer();
			// yrFieldExt is how many year chars exceed 4. For example, start year -12345 gives 2,
			// leaving 6 id columns. An id of 8 or more chars returns 0 here and is shortened later
			// by writeSeriesBOL.
			int yrFieldExt = this.setupIdField(seriesId, idField, startYr);
			//Pad extField, just in case
			int extFieldPadSize = EXT_FIELD_SIZE - aSeries.getSeriesExtId().length() + 1; 
			String extField = aSeries.getSeriesExtId().substring(0, ((aSeries.getSeriesExtId().length() > EXT_FIELD_SIZE) ? EXT_FIELD_SIZE : aSeries.getSeriesExtId().length() ))
				+ padBuffer.substring(1, ( (extFieldPadSize > 1) ? extFieldPadSize : 1) );
			// Two spaces after the 7-char extra id put the type code at column 82.
			String typeField = "  "
				+ aSeries.getParamType().substring(0, ((aSeries.getParamType().length() > TYPE_FIELD_SIZE) ? TYPE_FIELD_SIZE : aSeries.getParamType().length() ) );
			
			//Sentinel-precision mapping
			String strPrecision = df.format(aSeries.getPrecision());
			//if any trailing zeroes toss em
			while (strPrecision.endsWith("0"))
				strPrecision = strPrecision.substring(0, strPrecision.length() - 1);	
			String strSentinel = ((Integer)precision2Sent.get(strPrecision)).toString();	
			

			////////////////////////First line of series 
			yrFieldExt = this.writeSeriesBOL(lineBuffer, idField, startYr, yrFieldExt);
			
			//The first row only holds measurements up to the next decade
			int nRow1 = Math.abs(startYr) % NUM_MEASURES_PER_LINE;
			//positive years, or years on a decade boundary
			if (startYr > 0 || nRow1 == 0)
				nRow1 = NUM_MEASURES_PER_LINE - nRow1;
			
			// startYr now holds the first year of the second row, e.g. 1953 + 7 = 1960. It is
			// advanced before writing so an extra sentinel line gets the right year.
			startYr += nRow1;
			
			//Write first row values of series
			java.util.Enumeration enumMeas = aSeries.getSeriesMeasurements().elements();
			// If the last value fills a ten-value row, the sentinel goes on an extra line starting
			// with the next decade's year. Otherwise it follows the last value on the same line.
			// An empty series gets only the sentinel on its first line.
			for (i = 0; i < nRow1 && enumMeas.hasMoreElements(); i++)
			{
				//fill out the measurement fields
				//A value equal to the sentinel is written as 998
				int nextInt = ((IDatum)enumMeas.nextElement()).getMeasurement();
				if (nextInt == SENTINEL01)
					nextInt = NONSENTINEL01;
				String measStr = String.valueOf(nextInt);
				// Right-justifies the value in a 6-char field. A value wider than 6 chars makes
				// substring throw.
				lineBuffer.append(padBuffer.substring(1, MEASUREMENT_FIELD_SIZE - measStr.length() + 1));
				lineBuffer.append(measStr);
			}//inner for
			
			//Check for termination
			if (!(enumMeas.hasMoreElements()))
			{
				//No room left on row for Sentinel
				if(i == NUM_MEASURES_PER_LINE)
				{
					//Write tail end, keep looping
					this.writeSeriesEOL(lineBuffer, extField, typeField, eol, outStream);
					//Repeat row id copy
					yrFieldExt = this.writeSeriesBOL(lineBuffer, idField, startYr, yrFieldExt);
				}
				//Add Sentinel correctly
				lineBuffer.append(padBuffer.substring(1, MEASUREMENT_FIELD_SIZE - strSentinel.length() + 1));
				lineBuffer.append(strSentinel);
			}//if
			//Terminate
			this.writeSeriesEOL(lineBuffer, extField, typeField, eol, outStream);
			
			////////////////////////////////////////////////////////////////////////////////////////
			//Other lines of series
			while (enumMeas.hasMoreElements())
			{
				//Set beginning of line 
				yrFieldExt = this.writeSeriesBOL(lineBuffer, idField, startYr, yrFieldExt);
				
				// startYr is advanced right after the row start is written, so it already names
				// the following row if an extra sentinel line is needed.
				startYr += NUM_MEASURES_PER_LINE;
				for (i = 0; i < NUM_MEASURES_PER_LINE && enumMeas.hasMoreElements(); i++)
				{
					int nextInt = ((IDatum)enumMeas.nextElement()).getMeasurement();
					if (nextInt == SENTINEL01)
						nextInt = NONSENTINEL01;
					String measStr = String.valueOf(nextInt);
					lineBuffer.append(padBuffer.substring(1, MEASUREMENT_FIELD_SIZE - measStr.length() + 1));
					lineBuffer.append(measStr);
				}//inner for loop
				if (!enumMeas.hasMoreElements())
				{
					//No room on line left for Sentinel
					if (i == NUM_MEASURES_PER_LINE)
					{
						this.writeSeriesEOL(lineBuffer, extField, typeField, eol, outStream);
						//Repeat row id copy
						yrFieldExt = this.writeSeriesBOL(lineBuffer, idField, startYr, yrFieldExt);
						
					}
					//Set Sentinel correctly
					lineBuffer.append(padBuffer.substring(1, MEASUREMENT_FIELD_SIZE - strSentinel.length() + 1));
					lineBuffer.append(strSentinel);
				}//if
				//Terminate
				this.writeSeriesEOL(lineBuffer, extField, typeField, eol, outStream);
				
			}//while
		}
		catch (Exception e)
		{
			if (debug > 0)
				e.printStackTrace();
			throw new dataWriteException("Warning - There was a problem writing the data for series: " +
				seriesId + " at line with year: " + startYr + ".", e);
		}
		
		return true;
	}//writeSeries
	
	/**
	* Terminate output line for a Decade file
	*/
	protected void writeSeriesEOL(StringBuffer pLineBuffer, String pExtField, String pTypeField, String eol, java.io.Writer pOutStream) throws java.io.IOException
	{	
		//Pad up to the extra id field
		pLineBuffer.append(PAD55.substring(1, EXT_FIELD_START_POS - pLineBuffer.length() + 1));
			
		// The padding before this fills the line to column 73; content longer than 73 chars would
		// make it throw. A full row is 8 + 4 + 60 = 72 chars.
		pLineBuffer.append(pExtField);
		pLineBuffer.append(pTypeField);
		pOutStream.write(pLineBuffer + eol);
	}
	
	/**
	* Set up beginnning of line id or pseudo id for a Decade file
	* @param	pYrFieldExt		Extent of year field for previous rows 
	* @return	tmpYrFieldExt	Extent of year field for this row 
	*/
	protected int writeSeriesBOL(StringBuffer pLineBuffer, StringBuffer pIdField, int pStartYr, int pYrFieldExt)
	{
		String padBuffer = "          ";
		int tmpYrFieldExt;
		// Clears the buffer, so the previous line must already be written.
		pLineBuffer.setLength(0);
		
		//Set beginning of line
		tmpYrFieldExt = String.valueOf(pStartYr).length() - YR_FIELD_SIZE;
		if (tmpYrFieldExt >= 0)
		{	
			//Year is longer than last line?
			if (tmpYrFieldExt > pYrFieldExt)
				//Truncate id
				pIdField.setLength(Math.min(pIdField.length(), ID_FIELD_SIZE - tmpYrFieldExt));
			else if (tmpYrFieldExt < pYrFieldExt)
				//Pad id
				pIdField.append(padBuffer.substring(1, pYrFieldExt - tmpYrFieldExt + 1));
		}
		pLineBuffer.append(pIdField);
		
		//Right justify a short year in its field
		if (tmpYrFieldExt < 0)
			pLineBuffer.append(padBuffer.substring(1, YR_FIELD_SIZE - String.valueOf(pStartYr).length() + 1));
		pLineBuffer.append(pStartYr);
		 
		return tmpYrFieldExt;
	}
	
	/**
	* Check whether a line is metadata, i.e. the year or first value
	* field is missing or not numeric
	*/
	protected boolean isMeta(String line, int yrStartPos, int yrEndPos, int valueStartPos, int valueEndPos) throws StringIndexOutOfBoundsException
	{
		try {
			// A year or first value field that is missing, blank or non-numeric marks the line as
			// metadata.
			Integer.parseInt(line.substring(yrStartPos, yrEndPos + 1).trim());
			Integer.parseInt(line.substring(valueStartPos, valueEndPos + 1).trim());
}		catch (NumberFormatException e) {
		    //end of line or metadata encountered
			return true;
		} catch (IndexOutOfBoundsException e3) {
		           return true;
		}
		return false;
	}
	
 /**
	* Checks for invalid chars (quotes, tab, backspace) in the line
	* @param pLine					The line to be checked
	* @return int	index of token if found, -1 otherwise
 *
 */
	protected int lineIsValid(String pLine)
	{
		String badChars = "'\"\b\t";
		StringTokenizer st = new StringTokenizer(pLine, badChars, true);
		// The bad chars are returned as tokens, so more than one token means at least one is
		// present.
		if (st.countTokens() > 1)
		{
			st.nextToken();
			return pLine.indexOf(st.nextToken());
		}
		else return -1;
	}
	
	/** 
	* Creates initial series id field, padded with spaces
	* @param pStartYr					Start year of this series
	* @return	extent of the year field beyond 4 chars
	*/
	protected int setupIdField(String pSeriesId, StringBuffer pIdField, int pStartYr)
	{
		String padBuffer = "          ";
		int yrFieldExt = 0;	//length of series year field - 4
		
		//create Id field, pad with spaces if data's short
		pIdField.append(pSeriesId);
		if (pIdField.length() < ID_FIELD_SIZE)
		{
			yrFieldExt = String.valueOf(pStartYr).length() - YR_FIELD_SIZE;
			// substring(1, n + 1) yields n spaces, padding the id to 8 minus the year's overflow.
			pIdField.append(padBuffer.substring(1, (yrFieldExt > 0) ? ID_FIELD_SIZE - pIdField.length() - yrFieldExt + 1: ID_FIELD_SIZE - pIdField.length() + 1));
		}
		else 
			pIdField.setLength(ID_FIELD_SIZE);
		return yrFieldExt;
	}
	
		/** 
	*  Throws exception when year is outside bounds because it will cause problems with padding or crashes
	* 
	* @param	pYear		Year to check
	* @throws	CharConversionException	if the year is out of range
 */ 
	protected void yearIsValid(int pYear) throws CharConversionException
	{
		if (pYear < MIN_VALID_YEAR || pYear > MAX_VALID_YEAR)
		{
			String msg = "Error. Year: " + pYear + " exceeds valid range ("
				+ MIN_VALID_YEAR + " to " + MAX_VALID_YEAR + ").";
		    throw new CharConversionException ( msg );
		}
	}

	//gets the number of series metadata headers found 
	public int getNSeriesMetaHdrs()
	{
	    return nSeriesMetaHdrs;
	}

	public void setNSeriesMetaHdrs(int nMetaHdrs)
	{
	    nSeriesMetaHdrs = nMetaHdrs;
	}
	
}//MeasureFileDecadeFmt class
