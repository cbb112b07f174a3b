/*
 * CAN pump trouble on an FCM pump that records a double rate; it shares no type with the
 * pulse-count uncommanded troubles.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractFCMPump;

public class FCMPumpUncommandedFlowTrouble extends CANPumpTrouble<AbstractFCMPump<?>> {
    private final double rate;
    public FCMPumpUncommandedFlowTrouble(AbstractFCMPump<?> pump, double rate) {super(pump); this.rate = rate;}
    public double getRate() { return rate;}
}
