package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractMicroPump;

/**
 * Abstract parent of the micro not-flowing troubles, which all carry a sub-node ID.
 */
public abstract class MicroPumpNotFlowingTrouble extends CANPumpTrouble<AbstractMicroPump<?>> {

    public int getSubNodeId(){return 0;}
    
    /**
     * Lets a caller enable or disable the two-strike rule for this trouble.
     */
    public void setTwoStrikeEnabled(boolean twoStrikeEnabled){}
    public boolean isTwoStrikeEnabled() {return false;}
}
