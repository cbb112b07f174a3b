/*
 * CAN pump trouble on a micro pump that extends CANPumpTrouble directly, so it has no sub-node id.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractMicroPump;

public class MicroPumpDefaultCalUsedTrouble extends CANPumpTrouble<AbstractMicroPump<?>> {
    public MicroPumpDefaultCalUsedTrouble(AbstractMicroPump<?> pump) {super(pump);}
}
