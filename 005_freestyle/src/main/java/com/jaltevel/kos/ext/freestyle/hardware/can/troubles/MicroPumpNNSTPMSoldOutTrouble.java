/*
 * CAN pump trouble on a micro pump with no sub-node id and no extra data.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractMicroPump;

public class MicroPumpNNSTPMSoldOutTrouble extends CANPumpTrouble<AbstractMicroPump<?>> {
    public MicroPumpNNSTPMSoldOutTrouble(AbstractMicroPump<?> pump) {super(pump);}
}
