package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractMicroPump;

public class MicroPumpOccludedTrouble extends MicroPumpNotFlowingTrouble {
    private final double occludedValue;
    private boolean enabled;
    public MicroPumpOccludedTrouble(AbstractMicroPump<?> pump, int subNodeId, double occludedValue) {super(pump, subNodeId); this.occludedValue = occludedValue;}

    /**
     * Lets a caller enable this trouble separately from the abort flag.
     * Until it is enabled the trouble ignores setAbort.
     */
    public void enable() {enabled = true;}

    @Override
    public void setAbort(boolean abort) {super.setAbort(enabled && abort);}

    public double getOccludedValue() {return occludedValue;}
}
