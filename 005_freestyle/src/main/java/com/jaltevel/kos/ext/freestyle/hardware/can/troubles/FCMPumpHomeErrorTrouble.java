package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

public class FCMPumpHomeErrorTrouble extends FCMPumpRebootTrouble {
    /**
     * Home attempts made before this trouble was raised.
     */
    public int getRetries(){return 0;}
}
