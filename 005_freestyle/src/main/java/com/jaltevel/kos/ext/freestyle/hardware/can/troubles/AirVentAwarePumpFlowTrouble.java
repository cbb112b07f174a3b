/*
 * Abstract base for CAN pump flow troubles that carry a flow rate, fixed at construction and read
 * back through getFlowRate.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractCANPump;

public abstract class AirVentAwarePumpFlowTrouble extends CANPumpTrouble<AbstractCANPump<?>> {
    private final int flowRate;
    public AirVentAwarePumpFlowTrouble(AbstractCANPump<?> pump, int flowRate) {super(pump); this.flowRate = flowRate;}
    
    public int getFlowRate() {return flowRate;}
    
}
