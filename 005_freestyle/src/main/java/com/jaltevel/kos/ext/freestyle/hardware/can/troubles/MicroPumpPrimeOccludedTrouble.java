package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractMicroPump;

public class MicroPumpPrimeOccludedTrouble extends CANPumpTrouble<AbstractMicroPump<?>> {
    private final String childPumpName;
    public MicroPumpPrimeOccludedTrouble(AbstractMicroPump<?> pump, String childPumpName) {super(pump); this.childPumpName = childPumpName;}

    /**
     * Name of the child pump that was priming when occluded; may be null.
     */
    public String getChildPumpName() {return childPumpName;}

    /**
     * Returns work for the caller to track; the result may be null.
     * Runs the prime again; the trouble is resolved when it ends well.
     */
    public FutureWork resolve() {
        return getPump().pour(INTENT_PRIME);
    }
}
