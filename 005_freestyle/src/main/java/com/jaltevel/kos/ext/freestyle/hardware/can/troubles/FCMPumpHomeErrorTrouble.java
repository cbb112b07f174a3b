/*
 * Reboot-category trouble on an FCM pump that records a retry count, stored as given at
 * construction and never changed afterwards.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractFCMPump;

public class FCMPumpHomeErrorTrouble extends FCMPumpRebootTrouble {
    private final int retries;
    public FCMPumpHomeErrorTrouble(AbstractFCMPump<?> pump, int retries) {super(pump); this.retries = retries;}
    public int getRetries(){return retries;}
}
