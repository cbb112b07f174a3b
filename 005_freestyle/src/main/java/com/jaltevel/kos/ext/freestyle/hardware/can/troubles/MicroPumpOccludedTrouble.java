package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

public class MicroPumpOccludedTrouble extends MicroPumpNotFlowingTrouble {

    /**
     * Lets a caller enable this trouble separately from the abort flag.
     */
    public void enable() {}

    @Override
    public void setAbort(boolean abort) {}

    public double getOccludedValue() {return 0;}
}
