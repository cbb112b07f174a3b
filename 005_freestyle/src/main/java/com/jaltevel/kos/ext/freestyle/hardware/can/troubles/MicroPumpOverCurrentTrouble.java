package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractMicroPump;

public class MicroPumpOverCurrentTrouble extends CANPumpTrouble<AbstractMicroPump<?>> {
    
    /**
     * Current reading in raw ADC counts, with the pulse count beside it.
     */
    public int getCurrentADCCount(){return 0;}
    public int getPulseCount(){return 0;}
    
}
