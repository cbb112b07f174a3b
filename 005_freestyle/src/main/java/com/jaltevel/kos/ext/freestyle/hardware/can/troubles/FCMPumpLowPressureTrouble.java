/*
 * FCM pump trouble that records a pressure delta, fixed at construction; the code here applies no
 * unit, sign or range to the value.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractFCMPump;

public class FCMPumpLowPressureTrouble extends BasePumpTrouble<AbstractFCMPump<?>> {
    private final double delta;
    public FCMPumpLowPressureTrouble(AbstractFCMPump<?> pump, double delta) {super(pump); this.delta = delta;}
    public double getDelta() {return delta;}
}
