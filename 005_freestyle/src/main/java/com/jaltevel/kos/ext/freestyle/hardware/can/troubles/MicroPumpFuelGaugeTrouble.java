/*
 * Not-flowing micro pump trouble that carries its own fuel-gauge reading taken at construction.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractMicroPump;

public class MicroPumpFuelGaugeTrouble extends MicroPumpNotFlowingTrouble {
    private final Double fuelGauge;
    public MicroPumpFuelGaugeTrouble(AbstractMicroPump<?> pump, int subNodeId, Double fuelGauge) {super(pump, subNodeId); this.fuelGauge = fuelGauge;}

    /**
     * Returns the value captured at construction, which may be null, instead of reading the
     * cartridge tag as BasePumpTrouble does.
     */
    @Override
    public Double getFuelGauge() {return fuelGauge;}
}
