package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

/**
 * FCM flow over its maximum, kept as a flow trouble.
 */
public class FCMPumpOverMaxErrorTrouble extends PumpFlowTrouble {
}
