package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

/**
 * Slow leak, kept apart from high flow but sharing the pulse count.
 */
public class FCMPumpUncommandedSlowLeakTrouble extends FCMPumpPulseTrouble {
}
