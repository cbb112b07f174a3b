package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

public class FCMPumpWontStopTrouble extends FCMPumpRebootTrouble {
    /**
     * Timeout used when the stop did not complete.
     */
    public int getTimeout(){return 0;}
}
