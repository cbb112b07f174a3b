package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractFCMPump;

public abstract class FCMPumpPulseTrouble extends CANPumpTrouble<AbstractFCMPump<?>> {
    /**
     * Pulse count shared by the uncommanded-flow subclasses.
     */
    public int getPulses() {return 0;}
}
