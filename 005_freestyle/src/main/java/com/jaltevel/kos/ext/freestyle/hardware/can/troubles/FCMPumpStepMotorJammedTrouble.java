package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractFCMPump;

public class FCMPumpStepMotorJammedTrouble extends BasePumpTrouble<AbstractFCMPump<?>> {
    /**
     * Position delta recorded while the step motor is jammed.
     */
    public double getDeltaPos(){return 0;}
}
