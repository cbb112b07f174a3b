package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractCANPump;

/**
 * Base of the flow troubles of CAN pumps.
 */
public abstract class PumpFlowTrouble extends CANPumpTrouble<AbstractCANPump<?>> {
    /**
     * Abstract, so only a concrete flow trouble is ever raised.
     */
    public PumpFlowTrouble(AbstractCANPump<?> pump) {super(pump);}
}
