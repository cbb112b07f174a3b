package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.carbtank;

import com.jaltevel.kos.commons.core.service.handle.Handle;
import com.jaltevel.kos.commons.core.service.state.StateBean;

/**
 * State of a carbonation tank agitator: agitation, carbonator fault and the high and low probe
 * readings.
 */
public class CarbAgitatorState extends StateBean
{
   public CarbAgitatorState( Handle handle )
   {
      super( handle );
   }

   public boolean isAgitating()
   {
      return false;
   }

   public void setAgitating( boolean agitating )
   {
   }

   public boolean isCarbonatorFault()
   {
      return false;
   }

   public void setCarbonatorFault( boolean carbonatorFault )
   {
   }

   public boolean isHighProbeWet()
   {
      return false;
   }

   public void setHighProbeWet( boolean highProbeWet )
   {
   }

   public boolean isLowProbeWet()
   {
      return false;
   }

   public void setLowProbeWet( boolean lowProbeWet )
   {
   }

   /**
    * Tells whether probes were detected at all, so the wet flags are only meaningful when this is
    * true.
    */
   public boolean isProbesDetected()
   {
      return false;
   }

   public void setProbesDetected( boolean probesDetected )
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
