/*
 * Reads base file names from standard input, one per line, and for each one loads the ".rwl" file
 * through MeasureFileDecadeFmt into a new MeasureDataEwLw, writes that data to a "-r.rwl" file in
 * the same format, and then reads the ".ewr" file into the same data object. The integer passed
 * with each read or write matches the index of the extension in exts. An IOException or
 * dataWriteException from any step ends the loop and the program after one error line.
 */
package com.valriria.tring.dev;

import com.valriria.tring.data.MeasureDataEwLw;
import com.valriria.tring.data.MeasureFileDecadeFmt;
import com.valriria.tring.data.dataWriteException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

/**
 * reverseYearsFix: read/save files in same fmt.
 */
public class reverseYearsFix {

    public static void main(String[] args)  {
            
        System.out.println("ReverseYearsFix ready to fix files.");

        try {
            InputStreamReader inStream = new InputStreamReader(System.in);
            BufferedReader in = new BufferedReader(inStream);
            
            String fName = "";
            // readLine returns null at end of input, and the break below then stops the loop
            // before a null name is used.
            while (fName != null) {
                System.out.print("Enter filename base (ctrl-c to exit)>");
                fName = in.readLine();
                if (fName == null) break; // end of input ends the run
                System.out.println("Processing file: " + fName);
                
                String exts[] = {"rwl", "ewr", "lwr"};
                
                // Both objects are created anew for each base name.
                MeasureDataEwLw ewlwData = new MeasureDataEwLw();
                MeasureFileDecadeFmt ewlwFile = new MeasureFileDecadeFmt();
                
                // For a base of "site1" this opens "site1.rwl", relative to the working directory
                // unless the base is absolute.
                File total = new File(fName + "." + exts[0]);
                ewlwFile.readMeasureFile(total, ewlwData, 0);
                
                // FileWriter replaces any existing "site1-r.rwl".
                PrintWriter out = new PrintWriter(
                        new BufferedWriter(
                                new FileWriter(fName + "-r.rwl")));
                ewlwFile.writeMeasureData(out, ewlwData, 0);
                // Closing flushes the BufferedWriter, so without it the written data could be left
                // in the buffer.
                out.close();
                
                File ew = new File(fName + "." + exts[1]);
                ewlwFile.readMeasureFile(ew, ewlwData, 1);

                
            }
        } catch (IOException e) {
            // The catches sit outside the loop, so one failing file ends the whole run.
            System.out.println ("ERROR - IOException");
        } catch (dataWriteException w) {
            System.out.println ("ERROR - DataWriteException");
        }
        
     }
    
}
