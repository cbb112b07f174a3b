package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

/**
 * Micro pump over-delivery, grouped with the other delivery troubles.
 */
public class MicroPumpOverDeliveryTrouble extends PumpDeliveryTrouble {
}
