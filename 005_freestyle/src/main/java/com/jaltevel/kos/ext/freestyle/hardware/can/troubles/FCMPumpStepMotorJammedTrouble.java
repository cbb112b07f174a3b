/*
 * FCM pump trouble that records a position delta, kept final; the no-longer-jammed trouble is a
 * separate class, so a handler matching this type does not match that one.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractFCMPump;

public class FCMPumpStepMotorJammedTrouble extends BasePumpTrouble<AbstractFCMPump<?>> {
    private final double deltaPos;
    public FCMPumpStepMotorJammedTrouble(AbstractFCMPump<?> pump, double deltaPos) {super(pump); this.deltaPos = deltaPos;}
    public double getDeltaPos(){return deltaPos;}
}
