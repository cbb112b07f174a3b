/*
 * Separate trouble type, not a subclass of FCMPumpStepMotorJammedTrouble, holding its own position
 * delta; as a BasePumpTrouble it still blocks beverage pours while added.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractFCMPump;

public class FCMPumpStepMotorNoLongerJammedTrouble extends BasePumpTrouble<AbstractFCMPump<?>> {
    private final double deltaPos;
    public FCMPumpStepMotorNoLongerJammedTrouble(AbstractFCMPump<?> pump, double deltaPos) {super(pump); this.deltaPos = deltaPos;}
    public double getDeltaPos(){return deltaPos;}
}
