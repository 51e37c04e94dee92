package com.valriria.tring.measureJ2X;

/**
 * This interface is implemented by a class that exchanges file extensions
 * with a view.
 */
public interface IFileExt {
    
    /**
     * Accessor to get the file extension for a measured data type.
     * It returns a string containing the file extension, without including
     * any '.' characters. 
     * where fileType is 1 (earlywood) or 2 (latewood).
     */
    public String getFileExt(int fileType);

    /**
     * Mutator to set the file extension for a measured data type.
     * The string newFileExt should not include any '.' characters.
     */
    public void setFileExt(String newFileExt, int fileType);

    
}
