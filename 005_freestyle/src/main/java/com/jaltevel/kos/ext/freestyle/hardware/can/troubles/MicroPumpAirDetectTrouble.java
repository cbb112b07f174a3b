/*
 * Not-flowing micro pump trouble that also stores a pulse value given at construction, alongside
 * the sub-node id kept by its parent.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractMicroPump;

public class MicroPumpAirDetectTrouble extends MicroPumpNotFlowingTrouble {
    private final double pulseValue;
    public MicroPumpAirDetectTrouble(AbstractMicroPump<?> pump, int subNodeId, double pulseValue) {super(pump, subNodeId); this.pulseValue = pulseValue;}
    
    public double getPulseValue() {return pulseValue;}
}
