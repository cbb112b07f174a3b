package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractFCMPump;

public class FCMPumpVoPositionTrouble extends BasePumpTrouble<AbstractFCMPump<?>> {
    /**
     * Valve position delta for the FCM pump.
     */
    public double getDelta() {return 0;}
}
