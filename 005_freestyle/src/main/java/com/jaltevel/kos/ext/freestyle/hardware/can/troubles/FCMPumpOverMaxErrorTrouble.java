/*
 * PumpFlowTrouble subtype for a CAN pump that adds no fields or behaviour.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractCANPump;

public class FCMPumpOverMaxErrorTrouble extends PumpFlowTrouble {
    public FCMPumpOverMaxErrorTrouble(AbstractCANPump<?> pump) {super(pump);}
}
