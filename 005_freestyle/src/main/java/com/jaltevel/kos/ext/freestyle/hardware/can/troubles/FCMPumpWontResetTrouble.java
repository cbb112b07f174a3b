package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

public class FCMPumpWontResetTrouble extends FCMPumpRebootTrouble {
    /**
     * Timeout used when the reset did not complete.
     */
    public int getTimeout(){return 0;}
}
