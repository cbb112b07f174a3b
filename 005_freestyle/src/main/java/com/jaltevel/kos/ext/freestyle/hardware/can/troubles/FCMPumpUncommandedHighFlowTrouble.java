/*
 * Pulse-count trouble that passes its pulses unchanged to FCMPumpPulseTrouble and adds nothing
 * else.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractFCMPump;

public class FCMPumpUncommandedHighFlowTrouble extends FCMPumpPulseTrouble {
    public FCMPumpUncommandedHighFlowTrouble(AbstractFCMPump<?> pump, int pulses) {super(pump, pulses);}
}
