package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

public class MicroPumpFuelGaugeTrouble extends MicroPumpNotFlowingTrouble {

    /**
     * Overridden so the micro fuel gauge value can differ from the base class.
     */
    @Override
    public Double getFuelGauge() {return null;}
}
