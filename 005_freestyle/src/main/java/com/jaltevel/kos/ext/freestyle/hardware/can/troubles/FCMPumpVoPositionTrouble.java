/*
 * FCM pump trouble that records a position delta, fixed at construction; the code here applies no
 * unit, sign or range to it.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractFCMPump;

public class FCMPumpVoPositionTrouble extends BasePumpTrouble<AbstractFCMPump<?>> {
    private final double delta;
    public FCMPumpVoPositionTrouble(AbstractFCMPump<?> pump, double delta) {super(pump); this.delta = delta;}
    public double getDelta() {return delta;}
}
