package com.jaltevel.kos.ext.freestyle.hardware.can.subnode;

import com.jaltevel.kos.ext.freestyle.hardware.can.board.CANBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractCANPump;
import com.jaltevel.kos.ext.freestyle.sim.can.board.SimCANBoard;

import java.io.IOException;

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

   /**
    * Commands and state of a sub-node are SDO values on its board's simulated board (see
    * CANBoard.getSimBoard): index SDO_INDEX + sub-node number, one sub-index per value.
    */
   public static final int SDO_INDEX = 0x2000;

   protected void write( int subIndex, int value ) throws IOException
   {
      simBoard( board ).writeSDOInt( SDO_INDEX + subnodeNumber, subIndex, value );
   }

   protected int read( int subIndex ) throws IOException
   {
      return simBoard( board ).readSDOInt( SDO_INDEX + subnodeNumber, subIndex );
   }

   /**
    * Reads a value the device reports; null while no simulated board stands for the board.
    */
   protected Integer poll( int subIndex )
   {
      SimCANBoard sim = board.getSimBoard();
      return sim == null ? null : sim.readSDOInt( SDO_INDEX + subnodeNumber, subIndex );
   }

   /**
    * The board's simulated board; IOException with AbstractCANPump.REASON_errNoLink when none
    * stands for it.
    */
   public static SimCANBoard simBoard( CANBoard<?> board ) throws IOException
   {
      SimCANBoard sim = board.getSimBoard();
      if ( sim == null )
      {
         throw new IOException( AbstractCANPump.REASON_errNoLink );
      }
      return sim;
   }
}
