/*
 * Abstract base for micro pump troubles tied to one sub-node, identified by an int id fixed at
 * construction. It also holds a two-strike flag that starts false and changes only through its
 * setter; nothing in this class reads the flag to change behaviour.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractMicroPump;

public abstract class MicroPumpNotFlowingTrouble extends CANPumpTrouble<AbstractMicroPump<?>> {
    private final int subNodeId;
    private boolean twoStrikeEnabled;
    public MicroPumpNotFlowingTrouble(AbstractMicroPump<?> pump, int subNodeId) {super(pump); this.subNodeId = subNodeId;}

    public int getSubNodeId(){return subNodeId;}
    
    public void setTwoStrikeEnabled(boolean twoStrikeEnabled){this.twoStrikeEnabled = twoStrikeEnabled;}
    public boolean isTwoStrikeEnabled() {return twoStrikeEnabled;}
}
