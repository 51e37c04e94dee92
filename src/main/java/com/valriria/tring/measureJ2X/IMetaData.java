package com.valriria.tring.measureJ2X;

import java.util.ArrayList;

/**
 * This interface is implemented by a class that exchanges free form text
 * meta-data with a view.
 */
public interface IMetaData {
    
    /**
     * Sets the number of lines of 'free form' text meta-data.
     * Input is accepted in String format - but non-numeric inputs are
     * disregarded (ie, an exception is thrown).
     *
     * @param nLines string representation of number of lines of free meta.
     * @throws NumberFormatException if nLines is not a string representation
     * of an integer.
     */
    public void setMetaDataLines(String nLines) throws NumberFormatException;
    
    /**
     * Sets the number of lines of 'free form' text meta-data.
     */
    public void setMetaDataLines(int nLines);

    /**
     * Gets the number of lines of 'free form' text meta-data.
     */
    public int getMetaDataLines();
    
    /**
     * Gets the array list version of the free form text meta-data lines.
     */
    public ArrayList getMetaData();

}
