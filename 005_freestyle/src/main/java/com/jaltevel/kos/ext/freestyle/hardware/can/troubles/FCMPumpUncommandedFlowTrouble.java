package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractFCMPump;

public class FCMPumpUncommandedFlowTrouble extends CANPumpTrouble<AbstractFCMPump<?>> {
    /**
     * Uncommanded flow rate, as a fractional double value.
     */
    public double getRate() { return 0.0;}
}
