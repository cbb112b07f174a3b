package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.ice;

import com.jaltevel.kos.commons.core.service.config.ConfigBean;

import java.util.Map;

/**
 * Config for an ice agitator: the selected ice type, its active settings and the settings
 * available for each type name.
 */
public class IceAgitatorConfig extends ConfigBean
{
   /**
    * Known ice type names, used as keys into the available settings map.
    */
   public final static String NAME_HARD      = "hard";
   public final static String NAME_SOFT      = "soft";
   public final static String NAME_SCOTSMAN   = "scotsman";
   public final static String NAME_HOSHIZAKI  = "hoshizaki";
   public final static String NAME_FOLLETT   = "follett";

   public IceAgitatorSettings getSettings()
   {
      return null;
   }

   public String getType()
   {
      return null;
   }

   public int getMaxDispenseSec()
   {
      return 0;
   }

   public boolean isEnableIceChuteClear()
   {
      return false;
   }

   /**
    * Chute clear timing: the interval and retry interval are in seconds, the duration in
    * milliseconds.
    */
   public int getIceChuteClearIntervalSec()
   {
      return 0;
   }

   public int getIceChuteClearRetryIntervalSec()
   {
      return 0;
   }

   public int getIceChuteClearDurationMs()
   {
      return 0;
   }

   public Map<String, IceAgitatorSettings> getAvailableSettings()
   {
      return null;
   }

   public void setSettings( IceAgitatorSettings settings )
   {
   }

   public void setType( String type )
   {
   }

   public void setMaxDispenseSec( int maxDispenseSec )
   {
   }

   public void setEnableIceChuteClear( boolean enableIceChuteClear )
   {
   }

   public void setIceChuteClearIntervalSec( int iceChuteClearIntervalSec )
   {
   }

   public void setIceChuteClearRetryIntervalSec( int iceChuteClearRetryIntervalSec )
   {
   }

   public void setIceChuteClearDurationMs( int iceChuteClearDurationMs )
   {
   }

   public void setAvailableSettings( Map<String, IceAgitatorSettings> availableSettings )
   {
   }
   
   
}
