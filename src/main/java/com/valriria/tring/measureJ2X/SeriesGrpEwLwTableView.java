package com.valriria.tring.measureJ2X;

import com.valriria.tring.data.IDatum;
import com.valriria.tring.data.MeasureSeries;
import com.valriria.tring.data.MeasureSeriesGrp;
import com.valriria.tring.data.RawDatum;

import java.awt.Toolkit;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

/**
 * Table model that shows one year per row beside the earlywood, latewood and total series of one
 * group, plus a read-only Display text column for earlywood and for latewood.
 */
public class SeriesGrpEwLwTableView extends SeriesTableView implements ISeriesGrpTableView
{

    /**
     * The column indexes must match the order of colHdrs. getValueAt, setValueAt, isCellEditable
     * and getDataGrpIndex all switch on these values.
     */
    public static final int YEAR     = 0;
    public static final int EWDISPLAY = 1;
    public static final int EWVAL = 2;
    public static final int LWDISPLAY = 3;
    public static final int LWVAL = 4;
    public static final int TOTAL = 5;
    
    String colHdrs[] = { "Year   ", "Display", "EWood  ", "Display", "LWood  ", "Total  " };

    private int cols;

    private int rows;
    /**
     * Cleared by the first earlywood append. appendLYOGSeriesTable checks it so the first append
     * reuses the starting row instead of adding a new one.
     */
    private boolean firstRow = true;
    ArrayList years;
    ArrayList ewDisplay;
    ArrayList lwDisplay;
    MeasureSeriesGrp seriesGrp;
    DecimalFormat format; 
    float precision;
    
    public SeriesGrpEwLwTableView(MeasureSeriesGrp p_seriesGrp)
    {
        debug = 0;
        // Makes the inherited measureTable field point at this model, so the append and insert
        // methods read years and fire events through it.
        measureTable = this;
        seriesGrp = p_seriesGrp;
        format = seriesGrp.getFormat(); 
        precision = seriesGrp.getPrecision();
        cols = colHdrs.length;
        // Series 0 of the group holds the totals. Its measurement count sets the row count, and
        // its start year numbers the rows.
        MeasureSeries aSeries = p_seriesGrp.getSeriesGrp(0);
        rows = aSeries.getSeriesMeasurements().size();
        
	//if the raw Table is empty create one empty row
        if ( rows == 0 ){
           rows = 1; 
        }
        
        // An empty series still gets one row, so the table shows the start year and null Display
        // cells. Example: start year 1990 and 3 measurements give years 1990, 1991, 1992.
        years = new ArrayList(rows);
        ewDisplay = new ArrayList(rows);
        lwDisplay = new ArrayList(rows);
        
        //initially null the Displays
        for (int i = 0 ; i < rows; i++){           
            // The null entries give each Display list one slot per row, so set() works on every
            // existing row.
            ewDisplay.add(i,null);
            lwDisplay.add(i,null);
        }
        
        //initialize the Years
        int year = aSeries.getSeriesStartYr();
        for ( int i = 0; i < rows; i++) {
            years.add(i,new Integer(year++));
        }
    }

    public AbstractTableModel getMeasureTable()
    { 
        return this;
    }
    
    /**
     * method called when to add a Start Year End Row to
     * the table model.
     * 
     * @param rowIndex An int containing the row index for this new row.
     * In this method, it contains the that THE ROW INDEX of this particular Start dataRow
     * marker.  The row will be appended at this index.  Typically this method will only 
     * get called  with dataRows of 0.  
     * 
     * @param displayVal A String containing the text for the new row's Display column.
     * @param displayType An int selecting the earlywood (1) or latewood (2) Display column.
     * @return boolean - true if the row was added, false for an unknown display type.
     */
    public boolean  appendFYOGSeriesTable( int rowIndex,
    							   String displayVal, int displayType ){	    	    

        if ( debug > 0 ){
	        System.out.println ( this.getClass().getName()  + ": appendFYOGSeriesTable() called" );
        }
        
        switch ( displayType ){
            case 1 :
            {
                if ( firstRow ) {                   
                    firstRow = false;
                }

                // Row 0 keeps the year it already has. Any later row reads the year of the row
                // above through getValueAt, so that row must hold an Integer; the "" fallback
                // would fail the cast. Example: row 4 above 1994 gets 1995.
                if ( rowIndex > 0 ) {

                    //bump the year
                    int year = ((Integer)measureTable.getValueAt(rowIndex - 1 , YEAR)).intValue() + 1;
                    years.add(rowIndex,new Integer(year));
                    rows++;
                    if ( wantDecadeAudio )
                        doDecadeBell( year );         			
                }
                
                ewDisplay.add(rowIndex,displayVal);                 
                break;
            }
            case 2 :
            {
                // A latewood value only adds a Display entry. It never changes the years or the
                // row count.
                lwDisplay.add(rowIndex,displayVal);                 
                break;
            }
            default:
            {
                return false;
            }
        }   
                
	//visually update the table listeners 
        measureTable.fireTableRowsInserted(rowIndex,rowIndex);
	return true;
    }
    
    /**
     * method called when to add a Start Year End Row to
     * the table model.  The row is always added at index 0.
     * 
     * @param startYr An int containing the year for the new row.
     * @param displayVal A String containing the text for the new row's Display column.
     * @param displayType An int selecting the earlywood (1) or latewood (2) Display column.
     * @return boolean - true if the row was added, false for an unknown display type.
     */
    public boolean  appendLYOGSeriesTable( int startYr,
    							   String displayVal, int displayType ){
	    
	// Last-year-first appends always go in at the top, so older years push the newer ones down.
	int rowIndex = 0;
	if ( debug > 0 ){
	        System.out.println ( this.getClass().getName()  + ": appendLYOGSeriesTable() called" );
        }

	// Append Logic for big ole years on the left
        switch ( displayType ){        
             case 1 :	
		   
		    // if this is the first dataRow appended
		    // skip inserting the year/dataRow 0
		    if ( firstRow &&
                         rows == 1 ){
                            
                        firstRow = false;
		    }
		    else {
                    // bump down the other year rows (typically only 1)
                       years.add(rowIndex,new Integer(startYr));
                       rows++;
                       if ( wantDecadeAudio )
                          doDecadeBell( startYr );         			
		    }

		    ewDisplay.add(rowIndex,displayVal);
                    // The empty latewood placeholder keeps both Display lists the same length. It
                    // also gives case 2 an entry at row 0 to overwrite.
                    lwDisplay.add(rowIndex,"");
                    break;
                
            case 2 :
               
                // This uses set(), not add(), so it relies on a case 1 call for the same row
                // having already inserted the placeholder.
                lwDisplay.set(rowIndex,displayVal);
                break;

            default:
                
                return false;
                
	}
        
        //visually update the table listeners 
        measureTable.fireTableRowsInserted(rowIndex,rowIndex); 
        return true;
    }
     
     /**
     * method called when a Series Start dataRow has
     * been inserted into the table model.
     * Must make room for the new row, and increment all
     * subsequent rows' years.
     * 
     * @param rowIndex An int containing the row index for this new row.
     * @param displayVal A String containing the text for the new row's Display column.
     * @param displayType An int selecting the earlywood (1) or latewood (2) Display column.
     * @return boolean - true if the row was added, false for an unknown display type.
     */
    public boolean  insertFYOGSeriesTable( int rowIndex,
    							   String displayVal, int displayType ){
    							     
	if ( debug > 0 ){
	        System.out.println ( this.getClass().getName()  + ": insertFYOGSeriesTable() called" ); 
        }

	// Insert logic for Flipped years on the right
	switch ( displayType ){   
	    case 1 :
	    {
                // The new row takes the year after the row above, or the start year at row 0.
                //bump up the other year rows
                int year = rowIndex > 0 ? ((Integer)years.get(rowIndex-1)).intValue() + 1 : seriesGrp.getSeriesStartYr();
                years.add(rowIndex,new Integer(year));

                // Every later row is renumbered so the years stay consecutive. Example: years
                // 2000, 2001, 2002 with an insert at row 2 become 2000, 2001, 2002, 2003.
                for ( int i = rowIndex + 1; i < years.size(); i++ ) {
                    years.set( i,new Integer(++year) );
                }
                // The bell is checked against the last renumbered year, not the inserted one.
                if ( wantDecadeAudio )
                doDecadeBell( year );         			

                rows++;
                ewDisplay.add(rowIndex,displayVal);
                lwDisplay.add(rowIndex,"");
                break;
            }

            case 2 :
            {              
                lwDisplay.set(rowIndex,displayVal);
                break;
            }	
            default:
            {  
                return false;
            
            }
	}
        //visually update the table listeners 
	measureTable.fireTableRowsInserted(rowIndex,rowIndex);
	return true;
    }
    
    /**
     * method called when a LYOW Series Start dataRow has
     * been inserted into the table model.
     * Must make room for the new row, and renumber the
     * preceding rows' years.
     * 
     * @param rowIndex An int containing the row index for this new row.
     * @param displayVal A String containing the text for the new row's Display column.
     * @param displayType An int selecting the earlywood (1) or latewood (2) Display column.
     * @return boolean - true if the row was added, false for an unknown display type.
     */
    public boolean  insertLYOGSeriesTable( int rowIndex,
    							   String displayVal, int displayType ){

	int year;
	if ( debug > 0 ){
	        System.out.println ( this.getClass().getName()  + ": insertLYOGSeriesTable() called" );
        }

	// Insert logic for big ole years on the left
	switch ( displayType ){   
	    case 1 :
	    {            
                // the currently indexed years has the year rows we need
                year = ((Integer)years.get(rowIndex-1)).intValue();
                years.add(rowIndex,new Integer(year));
                
                if ( wantDecadeAudio )
                    doDecadeBell( year );         			
                
                // starting with the row before the one that WAS
                // at this index, push/copy down the year row seqments 
                for ( int i = rowIndex - 1; i >= 0; i-- ) {
                    years.set(i,new Integer(--year));
                }

                rows++;
                ewDisplay.add(rowIndex,displayVal);
                lwDisplay.add(rowIndex,"");
                break;
            }

            case 2 :
            {              
                lwDisplay.set(rowIndex,displayVal);
                break;
            }	
            default:
            {  
                return false;
            }
        }
        //visually update the table listeners 
	measureTable.fireTableRowsInserted(rowIndex,rowIndex);
   	return true;
    }
    
    
        /**
    * method called when a Series has been deleted from 
    * the table model.
    * Removes the year rows and, where present, the Display rows.
    * Resets years accordingly.
    * 
    * @param startRow An int containing the starting index of the rows to remove.
    * @param endRow An int containing the ending index of the rows to remove
    * in the raw Table.
    */	 
    public void deleteSeriesTable( int startRow, int endRow ){				
	// Each pass removes at startRow because the lists shift up after each removal. That deletes
	// endRow - startRow + 1 entries.
	for ( int i= startRow ; i <= endRow; i++) {				        
            years.remove(startRow);
            rows--;
            
            // The Display lists can be shorter than years, so they are trimmed only while they
            // still reach startRow.
            if ( ewDisplay.size() > startRow) 
                ewDisplay.remove(startRow);

            if ( lwDisplay.size() > startRow) 
                lwDisplay.remove(startRow);
	}
	this.resetYears();   
    }

    /**
     * Renumbers every row one year apart from the group's start year and redraws the whole table.
     */
    public void resetYears() {
        int curYear = seriesGrp.getSeriesStartYr();
        for ( int i = 0; i < years.size(); i++ ) {
            years.set( i,new Integer(curYear++) );
        }
        fireTableDataChanged();
    }
    
    public String getColumnName( int p_col )
    {
        return this.colHdrs[ p_col ];
    }
    
    public int getColumnCount()
    {
        return this.cols;
    }
    
    public int getRowCount()
    {
        return this.rows;
    }
    
    public Class getColumnClass( int c )
    {
        switch( c )
        {
            case YEAR:
                return Integer.class;
            default:
                return Number.class;
        }
    }
    
    public Object getValueAt( int p_row, int p_col )
    {
        int tmpVal;
        // A row past the end of any list shows as an empty cell instead of throwing.
        try
        {
            switch ( p_col )
            {
                case YEAR:			
                    // setValueAt can store a non-Integer year, and such a year shows as empty.
                    try {
                        return (Integer)years.get(p_row);

                    } catch ( ClassCastException e ) {
                        return "";
                    }                                  
                case EWDISPLAY:			
                    return ewDisplay.get(p_row);
                case EWVAL:
                    try
                    {
                        tmpVal = ((IDatum)((MeasureSeries)
                                seriesGrp.getSeriesGrp().get(1)).
                                getSeriesMeasurements().get( p_row )).
                                getMeasurement();
                        // The stored value is an int count scaled by the group precision. Example:
                        // 123 with precision 0.01 shows as 1.23 in the group's format.
                        return format.format(tmpVal*precision); 
                    }
                    catch (  ClassCastException e )
                    {
                        return "";
                    }
                case LWDISPLAY: 
                    return lwDisplay.get(p_row);
                case LWVAL:
                    try
                    {
                        tmpVal = ((IDatum)((MeasureSeries) 
                                seriesGrp.getSeriesGrp().get(2)).
                                getSeriesMeasurements().get( p_row )).
                                getMeasurement();
                        return format.format(tmpVal*precision); 
                        
                    }
                    catch (  ClassCastException e )
                    {
                        return "";
                    }
                case TOTAL:
                    try
                    {
                        tmpVal = ((IDatum)((MeasureSeries) 
                                seriesGrp.getSeriesGrp().get(0)).
                                getSeriesMeasurements().get( p_row )).
                                getMeasurement();
                        return format.format(tmpVal*precision);
                    }
                    catch (  ClassCastException e)
                    {
                        return "";
                    }

                default: 
                    return "";
            }
        }
        catch ( IndexOutOfBoundsException e)
        {
            return "";
        }
    }
    
    /**
     * Measurement edits reverse getValueAt: the text is divided by precision and rounded. Example:
     * "1.23" with precision 0.01 stores 123.
     */
    public void setValueAt( Object p_val, int p_row, int p_col )
    {
        try
        {
            switch ( p_col  )
            {
                case  YEAR:
                    years.set(p_row, p_val); 
                    break;
                case EWDISPLAY :
                    ewDisplay.set(p_row, p_val); 
                    break;
                case EWVAL:
                    
                	// fltVal and tmpValInt are declared inside this case and reused by the LWVAL
                	// and TOTAL cases, which share the switch scope.
                	float fltVal = 
                	Float.valueOf((String)p_val).
                	floatValue()/precision;
                	Integer tmpValInt = new Integer(Math.round(fltVal));
                    	
               		((MeasureSeries)seriesGrp.getSeriesGrp().get(1)).
			getSeriesMeasurements().
			set(p_row, 
				new RawDatum(tmpValInt));
			break;
                case LWDISPLAY:
                    lwDisplay.set(p_row, p_val); 
                    break;

                case LWVAL:
                    fltVal = Float.valueOf((String)p_val).
			  floatValue()/precision;
                    tmpValInt = new Integer(Math.round(fltVal));
                    	
                    ((MeasureSeries)seriesGrp.getSeriesGrp().get(2)).
		    getSeriesMeasurements().
		    set(p_row, 
	                new RawDatum(tmpValInt));
		    break;
                    
                case TOTAL:
                    fltVal = Float.valueOf((String)p_val).
                           floatValue()/precision;
                    tmpValInt = new Integer(Math.round(fltVal));
                    	
                    ((MeasureSeries)seriesGrp.getSeriesGrp().get(0)).
		    getSeriesMeasurements().
		    set(p_row, 
		     new RawDatum(tmpValInt));			    
                    break;
 
            }
            // Skipped when either exception is caught. A bad row changes nothing and shows no
            // message.
            fireTableRowsUpdated(p_row, p_row);
	}
        catch ( IndexOutOfBoundsException e)
        {
        }	
        catch ( NumberFormatException e )
        {	        
            // Only unparsable numbers reach the user, in a dialog owned by msgParent.
            JOptionPane.showMessageDialog (this.msgParent, 
	        "ERROR - invalid value: " + p_val + " \n(Row: " +
	        p_row + " Col: " + p_col + ")","Series Edit Message",JOptionPane.ERROR_MESSAGE);	
	  }
    }

    /**
     * @return Returns the cols.
     */
    public int getCols() {
        return cols;
    }
    /**
     * @param cols The cols to set.
     */
    public void setCols(int cols) {
        // getColumnName indexes colHdrs, so cols must not exceed its length.
        this.cols = cols;
    }
    /**
     * @return Returns the rows.
     */
    public int getRows() {
        return rows;
    }
    /**
     * @param rows The rows to set.
     */
    private void setRows(int rows) {
        this.rows = rows;
    }
    
    /**
     * Years and Display texts are set only by code. Only measurement columns are editable.
     */
    public boolean isCellEditable( int rowIndex, int columnIndex )
    {
        switch( columnIndex )
        {
            case YEAR:
                return false;
            case EWDISPLAY:
                return false;
            case LWDISPLAY:
                return false;                
            default:
                return true;
        }
    }
    
    /**
     * Beeps only on years divisible by 10.
     */
    private void doDecadeBell( int label ){
        if ( label % 10 == 0 ){
            if ( debug > 0)
                System.out.println ("SeriesGrpEwLwTableView: doDecadeBell(): called" );
            Toolkit.getDefaultToolkit().beep();
        }
    }
    
    
    
    /**
     * Maps a column to its series index in the group, matching getValueAt. Columns with no series
     * data return -1.
     */
    public int getDataGrpIndex( int col )
    {
        switch ( col )
        {
            case EWVAL:
                return 1;
            case LWVAL:
                return 2;
            case TOTAL:
                return 0;
            default:
                return -1;
        }
    }
    
}
