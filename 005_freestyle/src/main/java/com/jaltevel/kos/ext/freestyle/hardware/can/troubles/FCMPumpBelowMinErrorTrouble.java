package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

/**
 * FCM flow below its minimum; shares flow handling with the other flow troubles.
 */
public class FCMPumpBelowMinErrorTrouble extends PumpFlowTrouble {
}
