/*
 * State bean with five boolean flags for a cartridge agitator, all false when created. Each setter
 * assigns its own flag only, so combinations such as homing and homed both true, or agitating
 * without agitationRequested, are stored without checks. equals and hashCode cover the five flags
 * but not the handle, so states with different handles and equal flags compare equal.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.cartridgeagitator;

import com.jaltevel.kos.commons.core.service.handle.Handle;
import com.jaltevel.kos.commons.core.service.state.StateBean;

import java.util.Objects;

public class CartridgeAgitatorState extends StateBean
{
   private boolean agitationRequested;
   private boolean agitating;
   private boolean homing;
   private boolean homed;
   private boolean homingTimeout;

   public CartridgeAgitatorState( Handle handle )
   {
      super( handle );
   }

   public boolean isAgitationRequested()
   {
      return agitationRequested;
   }

   public void setAgitationRequested( boolean agitationRequested )
   {
      this.agitationRequested = agitationRequested;
   }

   public boolean isAgitating()
   {
      return agitating;
   }

   public void setAgitating( boolean agitating )
   {
      this.agitating = agitating;
   }

   public boolean isHoming()
   {
      return homing;
   }

   public void setHoming( boolean homing )
   {
      this.homing = homing;
   }

   public boolean isHomed()
   {
      return homed;
   }

   public void setHomed( boolean homed )
   {
      this.homed = homed;
   }

   public boolean isHomingTimeout()
   {
      return homingTimeout;
   }

   public void setHomingTimeout( boolean homingTimeout )
   {
      this.homingTimeout = homingTimeout;
   }

   public int hashCode()
   {
      // Boxes the flags in field order. This agrees with equals, which compares the same five
      // fields.
      return Objects.hash( agitationRequested, agitating, homing, homed, homingTimeout );
   }

   public boolean equals( Object obj )
   {
      // A null argument fails instanceof, so equals(null) is false.
      if ( !( obj instanceof CartridgeAgitatorState ) )
      {
         return false;
      }
      CartridgeAgitatorState o = (CartridgeAgitatorState) obj;
      return agitationRequested == o.agitationRequested && agitating == o.agitating && homing == o.homing && homed == o.homed && homingTimeout == o.homingTimeout;
   }

   public String toString()
   {
      return "CartridgeAgitatorState[agitationRequested=" + agitationRequested + ", agitating=" + agitating + ", homing=" + homing + ", homed=" + homed + ", homingTimeout=" + homingTimeout + "]";
   }
}
