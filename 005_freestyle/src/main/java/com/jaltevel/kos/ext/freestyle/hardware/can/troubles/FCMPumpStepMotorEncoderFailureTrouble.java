/*
 * FCM pump trouble with no extra data; it blocks beverage pours and handles aborts through
 * BasePumpTrouble.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractFCMPump;

public class FCMPumpStepMotorEncoderFailureTrouble extends BasePumpTrouble<AbstractFCMPump<?>> {
    public FCMPumpStepMotorEncoderFailureTrouble(AbstractFCMPump<?> pump) {super(pump);}
}
