package com.jaltevel.kos.ext.freestyle.hardware.can.subnode;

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
   
   public GPIOSubNode( CANBoard<?> board, int subnodeNumber )
   {
      super( board, subnodeNumber );
   }

   public GPIOState getState()
   {
      return null;
   }

   public void openDoor() throws IOException
   {
   }
}
