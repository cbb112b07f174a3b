package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

/**
 * FCM over-delivery, grouped with the other delivery troubles.
 */
public class FCMPumpOverDeliveryTrouble extends PumpDeliveryTrouble {
}
