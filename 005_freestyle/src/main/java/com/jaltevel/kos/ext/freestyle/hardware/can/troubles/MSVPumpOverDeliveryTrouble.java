package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

/**
 * MSV over-delivery, grouped with the other delivery troubles.
 */
public class MSVPumpOverDeliveryTrouble extends PumpDeliveryTrouble {
}
