package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.cartridgeagitator;

import com.jaltevel.kos.commons.core.service.handle.Handle;
import com.jaltevel.kos.commons.core.service.state.StateBean;

/**
 * State of a cartridge agitator, keeping the request flag apart from the actual agitating and
 * homing status.
 */
public class CartridgeAgitatorState extends StateBean
{
   public CartridgeAgitatorState( Handle handle )
   {
      super( handle );
   }

   public boolean isAgitationRequested()
   {
      return false;
   }

   public void setAgitationRequested( boolean agitationRequested )
   {
   }

   public boolean isAgitating()
   {
      return false;
   }

   public void setAgitating( boolean agitating )
   {
   }

   public boolean isHoming()
   {
      return false;
   }

   public void setHoming( boolean homing )
   {
   }

   public boolean isHomed()
   {
      return false;
   }

   public void setHomed( boolean homed )
   {
   }

   /**
    * True when homing did not finish within its time limit.
    */
   public boolean isHomingTimeout()
   {
      return false;
   }

   public void setHomingTimeout( boolean homingTimeout )
   {
   }

   public int hashCode()
   {
      return 0;
   }

   public boolean equals( Object obj )
   {
      return false;
   }

   public String toString()
   {
      return null;
   }
}
