package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.ice;

/**
 * Settings for one ice type; it is Cloneable so the defaults for a type can be copied into the
 * config.
 */
public class IceAgitatorSettings implements Cloneable
{
   public int getInactivitySec()
   {
      return 0;
   }

   public void setInactivitySec( int inactivitySec )
   {
   }

   public int getVolWithoutIceMl()
   {
      return 0;
   }

   public void setVolWithoutIceMl( int volWithoutIceMl )
   {
   }

   public int getDurationSec()
   {
      return 0;
   }

   public void setDurationSec( int durationSec )
   {
   }

   public double getDilutionOffset()
   {
      return 0;
   }

   public void setDilutionOffset( double dilutionOffset )
   {
   }
}
