/*
 * CAN pump trouble on a micro pump that carries no data beyond the pump.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractMicroPump;

public class MicroPumpSPMOnWhileInactiveTrouble extends CANPumpTrouble<AbstractMicroPump<?>> {
    public MicroPumpSPMOnWhileInactiveTrouble(AbstractMicroPump<?> pump) {super(pump);}
}
