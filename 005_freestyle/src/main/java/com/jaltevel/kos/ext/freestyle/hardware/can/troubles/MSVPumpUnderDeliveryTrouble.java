package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

/**
 * MSV under-delivery, grouped with the other delivery troubles.
 */
public class MSVPumpUnderDeliveryTrouble extends PumpDeliveryTrouble {
}
