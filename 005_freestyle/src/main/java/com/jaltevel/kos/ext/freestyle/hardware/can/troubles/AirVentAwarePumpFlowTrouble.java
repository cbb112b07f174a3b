package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractCANPump;

/**
 * Flow trouble for any CAN pump that also reports a flow rate.
 */
public abstract class AirVentAwarePumpFlowTrouble extends CANPumpTrouble<AbstractCANPump<?>> {
    
    public int getFlowRate() {return 0;}
    
}
