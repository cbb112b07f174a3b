/*
 * CAN pump trouble on a micro pump that records a current ADC count and a pulse count, both final.
 * It extends CANPumpTrouble directly, so it has no sub-node id or two-strike flag.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractMicroPump;

public class MicroPumpOverCurrentTrouble extends CANPumpTrouble<AbstractMicroPump<?>> {
    private final int currentADCCount;
    private final int pulseCount;
    public MicroPumpOverCurrentTrouble(AbstractMicroPump<?> pump, int currentADCCount, int pulseCount) {super(pump); this.currentADCCount = currentADCCount; this.pulseCount = pulseCount;}
    
    public int getCurrentADCCount(){return currentADCCount;}
    public int getPulseCount(){return pulseCount;}
    
}
