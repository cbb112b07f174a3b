/*
 * PumpFlowTrouble subtype for a CAN pump that adds no fields or behaviour.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractCANPump;

public class FCMPumpBelowMinErrorTrouble extends PumpFlowTrouble {
    public FCMPumpBelowMinErrorTrouble(AbstractCANPump<?> pump) {super(pump);}
}
