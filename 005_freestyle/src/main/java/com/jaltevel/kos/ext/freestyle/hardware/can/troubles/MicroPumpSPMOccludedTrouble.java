package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.dispense.Pump;

/**
 * SPM occlusion carries both the physical pump and the child pump that were involved.
 */
public class MicroPumpSPMOccludedTrouble extends MicroPumpNotFlowingTrouble {

    public void enable() {}

    @Override
    public void setAbort(boolean abort) {}

    public double getOccludedValue() {return 0;}

    /**
     * The physical pump behind the SPM occlusion; callers must handle null.
     */
    public Pump<?> getPhysicalPump() {return null;}

    public String getPhysicalPumpName() {return null;}
    
    public String getChildPumpName() {return null;}
}
