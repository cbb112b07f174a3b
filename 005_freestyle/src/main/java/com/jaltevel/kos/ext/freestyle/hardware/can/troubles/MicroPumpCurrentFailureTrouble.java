package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

public class MicroPumpCurrentFailureTrouble extends MicroPumpNotFlowingTrouble {
    
    /**
     * Highest current reading, in raw ADC counts rather than amps.
     */
    public int getMaxCurrentADCCount(){return 0;}
}
