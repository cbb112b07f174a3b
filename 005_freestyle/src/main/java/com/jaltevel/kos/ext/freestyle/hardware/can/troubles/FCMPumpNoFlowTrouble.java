package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

/**
 * FCM no-flow case; the HFCS variant extends this class.
 */
public class FCMPumpNoFlowTrouble extends PumpFlowTrouble {
}
