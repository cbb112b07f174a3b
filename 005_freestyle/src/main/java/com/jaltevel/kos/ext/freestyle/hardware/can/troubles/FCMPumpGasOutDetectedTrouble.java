package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

/**
 * Gas-out is handled as a flow trouble on an FCM pump.
 */
public class FCMPumpGasOutDetectedTrouble extends PumpFlowTrouble {
}
