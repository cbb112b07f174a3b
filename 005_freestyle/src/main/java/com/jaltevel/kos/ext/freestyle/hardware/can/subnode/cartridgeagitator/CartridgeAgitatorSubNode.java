package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.cartridgeagitator;

import com.jaltevel.kos.ext.freestyle.hardware.can.board.CANBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.AbstractCANSubNode;

public class CartridgeAgitatorSubNode extends AbstractCANSubNode
{
    /**
     * Mode value 3 selects a single agitation run.
     */
    public static final int AGITATOR_MODE_ONE_SHOT            = 3;

    public CartridgeAgitatorSubNode(final CANBoard<?> board, int subNodeId) {
        super(board, subNodeId);
    }
    
    public CartridgeAgitatorState getState() { return null; }
}
