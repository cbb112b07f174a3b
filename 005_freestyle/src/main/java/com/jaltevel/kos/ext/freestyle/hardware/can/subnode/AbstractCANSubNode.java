package com.jaltevel.kos.ext.freestyle.hardware.can.subnode;

import com.jaltevel.kos.ext.freestyle.hardware.can.board.CANBoard;

/**
 * Base for a sub-node on a board, identified by its owning board and its sub-node number.
 */
public abstract class AbstractCANSubNode
{
   protected final CANBoard<?> board;
   protected final int subnodeNumber;

   public AbstractCANSubNode( CANBoard<?> board, int subnodeNumber )
   {
      this.board = board;
      this.subnodeNumber = subnodeNumber;
   }
}
