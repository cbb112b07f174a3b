/*
 * PumpFlowTrouble subtype for a CAN pump that carries no data beyond the pump.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractCANPump;

public class FCMPumpGasOutDetectedTrouble extends PumpFlowTrouble {
    public FCMPumpGasOutDetectedTrouble(AbstractCANPump<?> pump) {super(pump);}
}
