package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractCANPump;

/**
 * Base of the over- and under-delivery troubles of CAN pumps.
 */
public abstract class PumpDeliveryTrouble extends CANPumpTrouble<AbstractCANPump<?>> {
    /**
     * Abstract, so only a concrete delivery trouble is ever raised.
     */
    public PumpDeliveryTrouble(AbstractCANPump<?> pump) {super(pump);}
}
