package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractFCMPump;

public class FCMPumpStepMotorNoLongerJammedTrouble extends BasePumpTrouble<AbstractFCMPump<?>> {
    /**
     * Position delta recorded when the jam has cleared.
     */
    public double getDeltaPos(){return 0;}
}
