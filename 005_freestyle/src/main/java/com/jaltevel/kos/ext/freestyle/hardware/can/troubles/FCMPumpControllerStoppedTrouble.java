/*
 * Reboot-category trouble for an FCM pump that adds no data to FCMPumpRebootTrouble.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractFCMPump;

public class FCMPumpControllerStoppedTrouble extends FCMPumpRebootTrouble {
    public FCMPumpControllerStoppedTrouble(AbstractFCMPump<?> pump) {super(pump);}

}
