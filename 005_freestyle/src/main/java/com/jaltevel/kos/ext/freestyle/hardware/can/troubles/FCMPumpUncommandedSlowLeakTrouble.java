/*
 * Pulse-count trouble that passes its pulses unchanged to FCMPumpPulseTrouble, a sibling of the
 * high-flow trouble.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractFCMPump;

public class FCMPumpUncommandedSlowLeakTrouble extends FCMPumpPulseTrouble {
    public FCMPumpUncommandedSlowLeakTrouble(AbstractFCMPump<?> pump, int pulses) {super(pump, pulses);}
}
