package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.cartridgeagitator;

import com.jaltevel.kos.commons.core.service.handle.Handle;
import com.jaltevel.kos.commons.core.service.state.StateBean;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.CANBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.AbstractCANSubNode;

public class CartridgeAgitatorSubNode extends AbstractCANSubNode
{
    /**
     * Mode value 3 selects a single agitation run.
     */
    public static final int AGITATOR_MODE_ONE_SHOT            = 3;

    public CartridgeAgitatorSubNode(final CANBoard<?> board, int subNodeId) {
        super(null, 0);
    }
    
    /**
     * Agitating, homing, homed and homing-timeout flags; equals and hashCode are overridden so two
     * states compare by value.
     */
    public class CartridgeAgitatorState extends StateBean
    {
        public CartridgeAgitatorState(Handle handle) {
            super(null);
        }

        public boolean isAgitating()                { return false; }
        public boolean isHoming()                   { return false; }
        public boolean isHomed()                    { return false; }
        public boolean isHomingTimeout()            { return false; }
        public void setAgitating(boolean agitating)        { }
        public void setHoming(boolean homing)              { }
        public void setHomed(boolean homed)                { }
        public void setHomingTimeout(boolean homingTimeout){ }
        @Override
        public String toString() { return null; }
        @Override
        public boolean equals(Object obj) { return false; }
        @Override
        public int hashCode() { return 0; }
    }
    
    public CartridgeAgitatorState getState() { return null; }
}
