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
 * Table model that shows one year per row beside the group's total series, plus a read-only
 * Display text column.
 */
public class SeriesGrpTotalTableView extends SeriesTableView implements ISeriesGrpTableView
{

    /**
     * The column indexes must match the order of colHdrs. getValueAt, setValueAt, isCellEditable
     * and getDataGrpIndex switch on them.
     */
    public static final int YEAR     = 0;
    public static final int DISPLAY = 1;
    public static final int TOTAL = 2;
    
    String colHdrs[] = { "Year   ", "Display", "Total  " };

    private int cols;

    private int rows;
    /**
     * Cleared by the first append. appendLYOGSeriesTable checks it so the first append reuses the
     * starting row.
     */
    private boolean firstRow = true;
    ArrayList years;
    ArrayList display;
    MeasureSeriesGrp seriesGrp;
    DecimalFormat format; 
    float precision;
    
    public SeriesGrpTotalTableView(MeasureSeriesGrp p_seriesGrp)
    {
        debug = 0;
        measureTable = this;
        seriesGrp = p_seriesGrp;
        format = seriesGrp.getFormat(); 
        precision = seriesGrp.getPrecision();
        cols = colHdrs.length;
        // Series 0 sets both the row count and the start year. An empty series still gets one row,
        // so the table shows the start year and a null Display cell.
        MeasureSeries aSeries = p_seriesGrp.getSeriesGrp(0);
        rows = aSeries.getSeriesMeasurements().size();
        
	//if the raw Table is empty create one empty row
        if ( rows == 0 ){
           rows = 1; 
        }
        
        years = new ArrayList(rows);
        display = new ArrayList(rows);
                
        //initially null the Displays
        for (int i = 0 ; i < rows; i++){           
            // The null entries give the Display list one slot per row, so set() works on every
            // existing row.
            display.add(i,null);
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
     * @param displayType An int display type; not used by this view.
     * @return boolean - always true.
     */
    public boolean  appendFYOGSeriesTable( int rowIndex,
    							   String displayVal, int displayType ){	    	    

        if ( debug > 0 ){
	        System.out.println ( this.getClass().getName()  + ": appendFYOGSeriesTable() called" );
        }
       
        if ( firstRow ) {                   
           firstRow = false;
        }

        // Row 0 keeps its year. A later row takes the year of the row above plus one, read through
        // getValueAt, so that row must hold an Integer year.
        if ( rowIndex > 0 ) {

           //bump the year
           int year = ((Integer)measureTable.getValueAt(rowIndex - 1 , YEAR)).intValue() + 1;
           years.add(rowIndex,new Integer(year));
           rows++;
           if ( wantDecadeAudio )
               doDecadeBell( year );         			
        }
        
        display.add(rowIndex,displayVal);  
                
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
     * @param displayType An int display type; not used by this view.
     * @return boolean - always true.
     */
    public boolean  appendLYOGSeriesTable( int startYr,
    							   String displayVal, int displayType ){
	    
	// Always inserts at the top. displayType is ignored, so every call adds a row.
	int rowIndex = 0;
	if ( debug > 0 ){
	        System.out.println ( this.getClass().getName()  + ": appendLYOGSeriesTable() called" );
        }

	// Append Logic for big ole years on the left
             	
        // if this is the first dataRow appended
        // skip inserting the year/dataRow 0
        if ( firstRow &&
                rows == 1 ) {
                            
            firstRow = false;
        }
        else {
            // bump down the other year rows (typically only 1)
            years.add(rowIndex,new Integer(startYr));
            rows++;
            if ( wantDecadeAudio )
                doDecadeBell( startYr );         			
        }

        display.add(rowIndex,displayVal);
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
     * @param displayType An int display type; not used by this view.
     * @return boolean - always true.
     */
    public boolean  insertFYOGSeriesTable( int rowIndex,
    							   String displayVal, int displayType ){
    							     
	if ( debug > 0 ){
	        System.out.println ( this.getClass().getName()  + ": insertFYOGSeriesTable() called" ); 
        }

        // The new row takes the year after the row above, or the start year at row 0, and every
        // later row is renumbered consecutively. Example: 2000, 2001, 2002 with an insert at row 2
        // become 2000, 2001, 2002, 2003.
        //bump up the other year rows
        int year = rowIndex > 0 ? ((Integer)years.get(rowIndex-1)).intValue() + 1 : seriesGrp.getSeriesStartYr();
        years.add(rowIndex,new Integer(year));

        for ( int i = rowIndex + 1; i < years.size(); i++ ) {
            years.set( i,new Integer(++year) );
        }
        // The bell is checked against the last renumbered year.
        if ( wantDecadeAudio )
            doDecadeBell( year );         			

        rows++;
        display.add(rowIndex,displayVal);
        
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
     * @param displayType An int display type; not used by this view.
     * @return boolean - always true.
     */
    public boolean  insertLYOGSeriesTable( int rowIndex,
    							   String displayVal, int displayType ){

	int year;
	if ( debug > 0 ){
	        System.out.println ( this.getClass().getName()  + ": insertLYOGSeriesTable() called" );
        }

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
        display.add(rowIndex,displayVal);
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
	// Each pass removes at startRow because the lists shift up. The Display list is trimmed only
	// while it still reaches that index.
	for ( int i= startRow ; i <= endRow; i++) {				        
            years.remove(startRow);
            rows--;
            
            if ( display.size() > startRow) 
                display.remove(startRow);
	}
	this.resetYears();   
    }

    /**
     * Renumbers every row one year apart from the group's start year and redraws the table.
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
        // Out-of-range rows and non-Integer years show as empty cells.
        try
        {
            switch ( p_col )
            {
                case YEAR:			
                    try {
                        return (Integer)years.get(p_row);

                    } catch ( ClassCastException e ) {
                        return "";
                    }                                 
                case DISPLAY:    			
                    return display.get(p_row);
                case TOTAL:
                    try
                    {
                        tmpVal = ((IDatum)((MeasureSeries) 
                                seriesGrp.getSeriesGrp().get(0)).
                                getSeriesMeasurements().get( p_row )).
                                getMeasurement();
                        // Example: a stored 123 with precision 0.01 shows as 1.23.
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
     * A total edit is divided by precision and rounded. Example: "1.23" with precision 0.01 stores
     * 123 in series 0.
     */
    public void setValueAt( Object p_val, int p_row, int p_col )
    {
        float fltVal;
        Integer tmpValInt;
        try
        {
            switch ( p_col  )
            {
                case  YEAR:
                    years.set(p_row, p_val); 
                    break;
                           
                case DISPLAY :
                    display.set(p_row, p_val); 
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

            } // end switch
            
            // Skipped when either exception is caught. A bad row is ignored silently.
            fireTableRowsUpdated(p_row, p_row);
	}
        catch ( IndexOutOfBoundsException e)
        {
        }	
        catch ( NumberFormatException e )
        {	        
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
    public void setRows(int rows) {
        this.rows = rows;
    }

    /**
     * Only the Total column is editable.
     */
    public boolean isCellEditable( int rowIndex, int columnIndex )
    {
        switch( columnIndex )
        {
            case YEAR:
                return false;
            case DISPLAY:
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
                System.out.println ("SeriesGrpTotalTableView: doDecadeBell(): called" );
            Toolkit.getDefaultToolkit().beep();
        }
    }
    
    /**
     * Only the Total column maps to a series, index 0. All other columns return -1.
     */
    public int getDataGrpIndex( int col )
    {
        switch ( col )
        {
            case TOTAL:
                return 0;
            default:
                return -1;
        }
    }
    
}
