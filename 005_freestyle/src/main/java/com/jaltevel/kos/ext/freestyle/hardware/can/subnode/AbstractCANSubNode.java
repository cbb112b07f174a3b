package com.jaltevel.kos.ext.freestyle.hardware.can.subnode;

import com.jaltevel.kos.ext.freestyle.hardware.can.board.CANBoard;

/**
 * Base for a sub-node on a board, identified by its owning board and its sub-node number.
 */
public abstract class AbstractCANSubNode
{
   public AbstractCANSubNode( CANBoard<?> board, int subnodeNumber )
   {
   }
}
