package com.valriria.tring.measureJ2X;

import java.io.Serializable;

/**
 * MeasureAppCfg -- configuration parameters used by the measureJ2X application.
 */
public class MeasureAppCfg implements Serializable {
    
    
    /**
     * Port settings are kept as strings because initMeasureSystem takes String arguments and
     * parses them itself.
     */
    public String   portName = "COM2";
    public String   portSpeed = "9600";
    public String   portDataBits = "8";
    public String   portStopBits = "2";
    public String   portParity = "none";
    public String   measSysType = "Metronics";
    public String   measSysPrecision = "0.001";
    
    /** Creates new MeasureAppCfg */

    MeasureAppCfg() {

        /* Port default for mac is modem */
        String sysType = java.lang.System.getProperty("os.name");
        // On systems whose os.name starts with "Mac", the default port becomes "modem". All others
        // keep "COM2".
        if (sysType.startsWith("Mac")) {
            portName = "modem";
        }
    }
    

}
