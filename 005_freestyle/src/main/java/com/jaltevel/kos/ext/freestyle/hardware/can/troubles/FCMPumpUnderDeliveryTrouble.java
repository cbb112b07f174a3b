/*
 * PumpDeliveryTrouble subtype for a CAN pump that adds no fields or methods.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractCANPump;

public class FCMPumpUnderDeliveryTrouble extends PumpDeliveryTrouble {
    public FCMPumpUnderDeliveryTrouble(AbstractCANPump<?> pump) {super(pump);}
}
