/*
 * State bean with five boolean flags for a carbonation agitator, all false when created. The
 * setters are plain assignments and keep no rule between flags. For example, highProbeWet true
 * with lowProbeWet false is accepted as is. equals and hashCode compare the five flags only and
 * leave out the handle, so two states with different handles but equal flags are equal.
 * CarbTank.getState hands out this state from its agitator.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.carbtank;

import com.jaltevel.kos.commons.core.service.handle.Handle;
import com.jaltevel.kos.commons.core.service.state.StateBean;

import java.util.Objects;

public class CarbAgitatorState extends StateBean
{
   private boolean agitating;
   private boolean carbonatorFault;
   private boolean highProbeWet;
   private boolean lowProbeWet;
   private boolean probesDetected;

   public CarbAgitatorState( Handle handle )
   {
      super( handle );
   }

   public boolean isAgitating()
   {
      return agitating;
   }

   public void setAgitating( boolean agitating )
   {
      this.agitating = agitating;
   }

   public boolean isCarbonatorFault()
   {
      return carbonatorFault;
   }

   public void setCarbonatorFault( boolean carbonatorFault )
   {
      this.carbonatorFault = carbonatorFault;
   }

   public boolean isHighProbeWet()
   {
      return highProbeWet;
   }

   public void setHighProbeWet( boolean highProbeWet )
   {
      this.highProbeWet = highProbeWet;
   }

   public boolean isLowProbeWet()
   {
      return lowProbeWet;
   }

   public void setLowProbeWet( boolean lowProbeWet )
   {
      this.lowProbeWet = lowProbeWet;
   }

   public boolean isProbesDetected()
   {
      return probesDetected;
   }

   public void setProbesDetected( boolean probesDetected )
   {
      this.probesDetected = probesDetected;
   }

   public int hashCode()
   {
      // Objects.hash boxes the five flags in field order, which stays consistent with equals.
      return Objects.hash( agitating, carbonatorFault, highProbeWet, lowProbeWet, probesDetected );
   }

   public boolean equals( Object obj )
   {
      // Covers null, since null fails instanceof.
      if ( !( obj instanceof CarbAgitatorState ) )
      {
         return false;
      }
      CarbAgitatorState o = (CarbAgitatorState) obj;
      // Compares every flag. A change to any single flag makes states unequal.
      return agitating == o.agitating && carbonatorFault == o.carbonatorFault && highProbeWet == o.highProbeWet && lowProbeWet == o.lowProbeWet && probesDetected == o.probesDetected;
   }

   public String toString()
   {
      return "CarbAgitatorState[agitating=" + agitating + ", carbonatorFault=" + carbonatorFault + ", highProbeWet=" + highProbeWet + ", lowProbeWet=" + lowProbeWet + ", probesDetected=" + probesDetected + "]";
   }
}
