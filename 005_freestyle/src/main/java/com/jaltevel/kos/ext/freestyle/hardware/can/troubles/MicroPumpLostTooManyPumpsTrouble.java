package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

public class MicroPumpLostTooManyPumpsTrouble extends MicroPumpNotFlowingTrouble {

    /**
     * Count of pumps lost that caused this trouble.
     */
    public int getLostPumps(){return 0;}

}
