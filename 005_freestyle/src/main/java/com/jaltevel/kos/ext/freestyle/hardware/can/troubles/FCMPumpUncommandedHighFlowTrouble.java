package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

/**
 * High uncommanded flow; the pulse count comes from the parent.
 */
public class FCMPumpUncommandedHighFlowTrouble extends FCMPumpPulseTrouble {
}
