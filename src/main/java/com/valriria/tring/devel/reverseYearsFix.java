/*
 * Reads one base file name from standard input and, for each of the three extensions, reads the
 * base name plus that extension into a shared MeasureDataEwLw and saves it as the base name plus
 * "-reversed" plus the same extension, in the directory that holds the base name. processAName
 * prints a name and builds the same kind of objects and a ".rwl" File for it. Any exception in
 * main prints its message, and "--end--" is printed in every case.
 */
package com.valriria.tring.devel;

import com.valriria.tring.data.MeasureDataEwLw;
import com.valriria.tring.data.MeasureFileDecadeFmt;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * reverseYearsFix: read/save files in same fmt.
 */
public class reverseYearsFix {
  
    public static void processAName( String fName ) {
        
        System.out.println("File name: '" + fName + "'");
        
        MeasureDataEwLw ewlwData = new MeasureDataEwLw();
        MeasureFileDecadeFmt ewlwFile = new MeasureFileDecadeFmt();
        String exts[] = {"rwl", "ewr", "lwr"};
        File total = new File(fName + "." + exts[0]);
        
    }
    
    
    public static void main( String[] args )  {
            
        System.out.println("ReverseYearsFix ready to fix files!");
        String fName = "";
        try {
            InputStreamReader inStream = new InputStreamReader(System.in);
            BufferedReader in = new BufferedReader(inStream);
            while (fName != null) {
                System.out.print("Enter filename base (ctrl-c to exit)>");
                // At end of input fName is null, and new File(null) below throws
                // NullPointerException, which the catch reports.
                fName = in.readLine();
                System.out.println("Processing file: " + fName);
                
                // getAbsoluteFile resolves a relative name against the working directory, so
                // "site1" in "/data" gives the parent "/data".
                String dirName = new File(fName).getAbsoluteFile().getParent();
                File dirFile = new File(dirName);
                
                // These extensions include the dot, so they are appended to the base name
                // directly.
                String exts[] = { ".rwl", ".ewr", ".lwr"};
                
                MeasureDataEwLw ewlwData = new MeasureDataEwLw();
                MeasureFileDecadeFmt ewlwDecadeFmt = new MeasureFileDecadeFmt();
            
                // i, from 0 to 2, serves both as the index into exts and as the data slot passed
                // to the read and the save.
                for (int i=0; i <= 2; i++) {
                    // For example, a base of "/data/site1" with i = 1 gives
                    // "/data/site1-reversed.ewr".
                    String outFname = fName + "-reversed" + exts[i];
                    File outFile = new File(outFname);
                    File inFile = new File(fName + exts[i]);
                
                    ewlwDecadeFmt.readMeasureFile(inFile, ewlwData, i);    
                    ewlwDecadeFmt.saveMeasureFile(dirFile, 
                        outFile, ewlwData, i, false);
                }
            
                // Setting fName to null makes the while loop stop after this one base name.
                fName = null;
            }
        } catch (Exception e) {
        
            System.out.println ("ERROR - Exception. Msg: " 
                + e.getMessage() );
        
        }
        // Reached after a normal run and after a caught exception alike.
        System.out.println("--end--");


    }
    
}
