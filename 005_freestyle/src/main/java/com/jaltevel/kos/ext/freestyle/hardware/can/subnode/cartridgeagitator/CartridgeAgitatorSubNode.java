package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.cartridgeagitator;

import com.jaltevel.kos.commons.core.service.handle.Handle;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.CANBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.AbstractCANSubNode;

public class CartridgeAgitatorSubNode extends AbstractCANSubNode
{
    /**
     * Mode value 3 selects a single agitation run.
     */
    public static final int AGITATOR_MODE_ONE_SHOT            = 3;

    private final CartridgeAgitatorState state;

    public CartridgeAgitatorSubNode(final CANBoard<?> board, int subNodeId) {
        super(board, subNodeId);
        state = new CartridgeAgitatorState(new Handle(new Handle(null, board.getName()), "agitator" + subNodeId));
    }
    
    public CartridgeAgitatorState getState() { return state; }
}
