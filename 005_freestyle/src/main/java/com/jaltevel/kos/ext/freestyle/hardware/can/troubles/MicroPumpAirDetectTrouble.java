package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

public class MicroPumpAirDetectTrouble extends MicroPumpNotFlowingTrouble {
    
    /**
     * Pulse value read when air was detected.
     */
    public double getPulseValue() {return 0;}
}
