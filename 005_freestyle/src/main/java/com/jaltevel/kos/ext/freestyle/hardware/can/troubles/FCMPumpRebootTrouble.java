/*
 * Abstract grouping for FCM pump troubles; the controller-stopped, home-error and won't-reset,
 * won't-start and won't-stop troubles extend it.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractFCMPump;

public abstract class FCMPumpRebootTrouble extends BasePumpTrouble<AbstractFCMPump<?>> {
    public FCMPumpRebootTrouble(AbstractFCMPump<?> pump) {super(pump);}
}
