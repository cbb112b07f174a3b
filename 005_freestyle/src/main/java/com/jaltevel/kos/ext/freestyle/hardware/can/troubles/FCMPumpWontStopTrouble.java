/*
 * Reboot-category trouble on an FCM pump that stores a timeout int; the code here applies no unit
 * or range to it.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractFCMPump;

public class FCMPumpWontStopTrouble extends FCMPumpRebootTrouble {
    private final int timeout;
    public FCMPumpWontStopTrouble(AbstractFCMPump<?> pump, int timeout) {super(pump); this.timeout = timeout;}
    public int getTimeout(){return timeout;}
}
