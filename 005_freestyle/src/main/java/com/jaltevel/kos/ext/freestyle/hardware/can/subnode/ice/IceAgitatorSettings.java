/*
 * Settings of one ice type. clone copies every field, and because all four are primitives the copy
 * shares nothing with the original. This lets IceAgitator hand a config its own copy of a type's
 * settings.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.ice;

public class IceAgitatorSettings implements Cloneable
{
   private int inactivitySec;
   private int volWithoutIceMl;
   private int durationSec;
   private double dilutionOffset;

   public int getInactivitySec()
   {
      return inactivitySec;
   }

   public void setInactivitySec( int inactivitySec )
   {
      this.inactivitySec = inactivitySec;
   }

   public int getVolWithoutIceMl()
   {
      return volWithoutIceMl;
   }

   public void setVolWithoutIceMl( int volWithoutIceMl )
   {
      this.volWithoutIceMl = volWithoutIceMl;
   }

   public int getDurationSec()
   {
      return durationSec;
   }

   public void setDurationSec( int durationSec )
   {
      this.durationSec = durationSec;
   }

   public double getDilutionOffset()
   {
      return dilutionOffset;
   }

   public void setDilutionOffset( double dilutionOffset )
   {
      this.dilutionOffset = dilutionOffset;
   }

   @Override
   public IceAgitatorSettings clone()
   {
      try
      {
         // Object.clone copies the four primitive fields. Changing the copy leaves the original's
         // values unchanged.
         return (IceAgitatorSettings) super.clone();
      }
      catch ( CloneNotSupportedException e )
      {
         // Wraps the checked exception so clone declares none. The class implements Cloneable, so
         // Object.clone accepts it.
         throw new IllegalStateException( e );
      }
   }
}
