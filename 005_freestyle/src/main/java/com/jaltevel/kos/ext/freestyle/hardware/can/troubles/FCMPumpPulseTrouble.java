/*
 * Abstract CAN pump trouble for FCM pumps that records a pulse count; the uncommanded high-flow
 * and slow-leak troubles extend it and pass their counts straight through.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractFCMPump;

public abstract class FCMPumpPulseTrouble extends CANPumpTrouble<AbstractFCMPump<?>> {
    private final int pulses;
    public FCMPumpPulseTrouble(AbstractFCMPump<?> pump, int pulses) {super(pump); this.pulses = pulses;}
    public int getPulses() {return pulses;}
}
