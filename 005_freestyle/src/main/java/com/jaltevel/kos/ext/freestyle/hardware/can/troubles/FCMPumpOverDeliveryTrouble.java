/*
 * PumpDeliveryTrouble subtype for a CAN pump that adds no fields or methods.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractCANPump;

public class FCMPumpOverDeliveryTrouble extends PumpDeliveryTrouble {
    public FCMPumpOverDeliveryTrouble(AbstractCANPump<?> pump) {super(pump);}
}
