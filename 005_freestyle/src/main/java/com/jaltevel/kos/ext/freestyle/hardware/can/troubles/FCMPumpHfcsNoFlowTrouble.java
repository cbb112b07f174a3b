/*
 * Narrower form of FCMPumpNoFlowTrouble that adds no data, so any handler matching the parent type
 * also matches it.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractCANPump;

public class FCMPumpHfcsNoFlowTrouble extends FCMPumpNoFlowTrouble {
    public FCMPumpHfcsNoFlowTrouble(AbstractCANPump<?> pump) {super(pump);}
}
