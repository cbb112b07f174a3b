package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

public class FCMPumpWontStartTrouble extends FCMPumpRebootTrouble {
    /**
     * Timeout used when the start did not complete.
     */
    public int getTimeout(){return 0;}
}
