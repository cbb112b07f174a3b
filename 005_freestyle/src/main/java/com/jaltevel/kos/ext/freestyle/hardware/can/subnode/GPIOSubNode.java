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

   public GPIOSubNode( CANBoard<?> board, int subnodeNumber )
   {
      super( board, subnodeNumber );
      state = new GPIOState( new Handle( new Handle( null, board.getName() ), "gpio" ) );
   }

   public GPIOState getState()
   {
      return state;
   }

   public void openDoor() throws IOException
   {
   }
}
