package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

/**
 * A specialised FCM no-flow case that keeps the parent's handling.
 */
public class FCMPumpHfcsNoFlowTrouble extends FCMPumpNoFlowTrouble {
}
