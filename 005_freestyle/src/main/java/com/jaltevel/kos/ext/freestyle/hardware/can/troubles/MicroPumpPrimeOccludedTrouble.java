package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractMicroPump;

public class MicroPumpPrimeOccludedTrouble extends CANPumpTrouble<AbstractMicroPump<?>> {

    /**
     * Name of the child pump that was priming when occluded; may be null.
     */
    public String getChildPumpName() {return null;}

    /**
     * Returns work for the caller to track; the result may be null.
     */
    public FutureWork resolve() {
        return null;
    }
}
