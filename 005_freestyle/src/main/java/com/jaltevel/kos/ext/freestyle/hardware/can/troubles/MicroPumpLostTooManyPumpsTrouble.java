/*
 * Not-flowing micro pump trouble that records how many pumps were lost, an int stored as given
 * with no bound checked.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractMicroPump;

public class MicroPumpLostTooManyPumpsTrouble extends MicroPumpNotFlowingTrouble {
    private final int lostPumps;
    public MicroPumpLostTooManyPumpsTrouble(AbstractMicroPump<?> pump, int subNodeId, int lostPumps) {super(pump, subNodeId); this.lostPumps = lostPumps;}

    public int getLostPumps(){return lostPumps;}

}
