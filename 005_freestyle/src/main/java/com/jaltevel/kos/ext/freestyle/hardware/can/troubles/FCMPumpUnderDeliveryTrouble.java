package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

/**
 * FCM under-delivery, grouped with the other delivery troubles.
 */
public class FCMPumpUnderDeliveryTrouble extends PumpDeliveryTrouble {
}
