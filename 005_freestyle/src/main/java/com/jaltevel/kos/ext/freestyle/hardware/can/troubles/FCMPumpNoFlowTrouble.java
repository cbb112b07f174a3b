/*
 * PumpFlowTrouble subtype for a CAN pump; FCMPumpHfcsNoFlowTrouble extends it without adding
 * anything.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractCANPump;

public class FCMPumpNoFlowTrouble extends PumpFlowTrouble {
    public FCMPumpNoFlowTrouble(AbstractCANPump<?> pump) {super(pump);}
}
