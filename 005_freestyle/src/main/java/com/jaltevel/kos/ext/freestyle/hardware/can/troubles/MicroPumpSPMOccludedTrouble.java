/*
 * Not-flowing micro pump trouble that records an occluded value, the physical pump involved and a
 * child pump name. Its abort flag is gated by an enabled flag, so it can abort a pour only if
 * setAbort(true) is called after enable() has run.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractMicroPump;

public class MicroPumpSPMOccludedTrouble extends MicroPumpNotFlowingTrouble {
    private final double occludedValue;
    private boolean enabled;
    private final Pump<?> physicalPump;
    private final String childPumpName;
    public MicroPumpSPMOccludedTrouble(AbstractMicroPump<?> pump, int subNodeId, double occludedValue, Pump<?> physicalPump, String childPumpName) {super(pump, subNodeId); this.occludedValue = occludedValue; this.physicalPump = physicalPump; this.childPumpName = childPumpName;}

    /**
     * As in MicroPumpOccludedTrouble: until it is enabled the trouble ignores setAbort.
     */
    public void enable() {enabled = true;}

    /**
     * Calling setAbort(true) before enable() stores false, and enable() does not restore it, so
     * callers must enable first and then set abort.
     */
    @Override
    public void setAbort(boolean abort) {super.setAbort(enabled && abort);}

    public double getOccludedValue() {return occludedValue;}

    public Pump<?> getPhysicalPump() {return physicalPump;}

    /**
     * Returns null when no physical pump was given; otherwise returns the name from that pump's
     * handle.
     */
    public String getPhysicalPumpName() {return physicalPump == null ? null : physicalPump.getHandle().getName();}
    
    public String getChildPumpName() {return childPumpName;}
}
