/*
 * Not-flowing micro pump trouble that adds a maximum current ADC count, stored as given; the
 * sub-node id and two-strike flag come from MicroPumpNotFlowingTrouble.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractMicroPump;

public class MicroPumpCurrentFailureTrouble extends MicroPumpNotFlowingTrouble {
    private final int maxCurrentADCCount;
    public MicroPumpCurrentFailureTrouble(AbstractMicroPump<?> pump, int subNodeId, int maxCurrentADCCount) {super(pump, subNodeId); this.maxCurrentADCCount = maxCurrentADCCount;}
    
    public int getMaxCurrentADCCount(){return maxCurrentADCCount;}
}
