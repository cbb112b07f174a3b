/*
 * FCM pump trouble with no fields; pour blocking and abort handling come from BasePumpTrouble.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractFCMPump;

public class FCMPumpCalDefaultValUsedTrouble extends BasePumpTrouble<AbstractFCMPump<?>> {
    public FCMPumpCalDefaultValUsedTrouble(AbstractFCMPump<?> pump) {super(pump);}
}
