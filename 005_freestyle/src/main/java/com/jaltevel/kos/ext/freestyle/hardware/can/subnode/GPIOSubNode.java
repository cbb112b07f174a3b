package com.jaltevel.kos.ext.freestyle.hardware.can.subnode;

import com.jaltevel.kos.commons.core.service.handle.Handle;
import com.jaltevel.kos.commons.core.service.state.StateAware;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.CANBoard;

import java.io.IOException;

/**
 * Sub-node that reads GPIO inputs and can open a door.
 */
public class GPIOSubNode extends AbstractCANSubNode implements StateAware<GPIOState>
{
   /**
    * Door-open bit flag, 1 << 8 = 256.
    */
   public final static int DOOR_OPEN = 1 << 8;
   
   private final GPIOState state;

   /**
    * Sub-indexes of the input bits (input0 is bit 0 .. input3 is bit 3) and of the output bits.
    */
   private static final int INPUTS = 1;
   private static final int OUTPUTS = 2;

   public GPIOSubNode( CANBoard<?> board, int subnodeNumber )
   {
      super( board, subnodeNumber );
      state = new GPIOState( new Handle( new Handle( null, board.getName() ), "gpio" ) );
   }

   /**
    * The inputs are read from the device while the board is reached; before that they are null.
    */
   public GPIOState getState()
   {
      Integer inputs = poll( INPUTS );
      if ( inputs != null )
      {
         state.setInput0( ( inputs & 1 ) != 0 );
         state.setInput1( ( inputs & 2 ) != 0 );
         state.setInput2( ( inputs & 4 ) != 0 );
         state.setInput3( ( inputs & 8 ) != 0 );
      }
      return state;
   }

   public void openDoor() throws IOException
   {
      write( OUTPUTS, read( OUTPUTS ) | DOOR_OPEN );
   }
}
