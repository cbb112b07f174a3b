/*
 * FCM pump trouble carrying no data; like every BasePumpTrouble, it blocks beverage pours.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractFCMPump;

public class I2CMuxResetTrouble extends BasePumpTrouble<AbstractFCMPump<?>> {
    public I2CMuxResetTrouble(AbstractFCMPump<?> pump) {super(pump);}
}
