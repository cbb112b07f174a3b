/*
 * Config for an ice agitator. It holds the selected type name, a copy of that type's settings, the
 * maximum pour length in seconds, the chute clear timings, and an optional map of settings per
 * type name. getAvailableSettings uses this config's map when one is set, and otherwise the static
 * map shared by all configs. IceAgitator.switchType looks a type up there and stores a clone, so
 * editing the selected settings leaves the map entries unchanged. The name constants are plain
 * strings that nothing here ties to the map keys.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.ice;

import com.jaltevel.kos.commons.core.service.config.ConfigBean;

import java.util.Map;

public class IceAgitatorConfig extends ConfigBean
{
   public final static String NAME_HARD      = "hard";
   public final static String NAME_SOFT      = "soft";
   public final static String NAME_SCOTSMAN   = "scotsman";
   public final static String NAME_HOSHIZAKI  = "hoshizaki";
   public final static String NAME_FOLLETT   = "follett";

   /**
    * Settings of each ice type from the descriptor overrides (FreestyleExtension.setOverrides),
    * used by a config that has no available settings of its own.
    */
   private static volatile Map<String, IceAgitatorSettings> defaultAvailableSettings = Map.of();

   /**
    * Null until a type is switched to. IceAgitator.onConfigChanged fills it when a type is named
    * without settings.
    */
   private IceAgitatorSettings settings;
   private String type;
   /**
    * IceAgitator multiplies this by 1000 for the pour length, so 8 gives an 8000 ms pour.
    */
   private int maxDispenseSec;
   private boolean enableIceChuteClear;
   private int iceChuteClearIntervalSec;
   private int iceChuteClearRetryIntervalSec;
   private int iceChuteClearDurationMs;
   private Map<String, IceAgitatorSettings> availableSettings;

   /**
    * Replaces the shared map for every config without its own map. The field is volatile, so other
    * threads see the new map. Pass a non-null map, because switchType calls get on the result.
    */
   public static void setDefaultAvailableSettings( Map<String, IceAgitatorSettings> settings )
   {
      // Before any call, the shared map is the empty Map.of(), so getIceTypes returns no types.
      defaultAvailableSettings = settings;
   }

   public IceAgitatorSettings getSettings()
   {
      return settings;
   }

   public String getType()
   {
      return type;
   }

   public int getMaxDispenseSec()
   {
      return maxDispenseSec;
   }

   public boolean isEnableIceChuteClear()
   {
      return enableIceChuteClear;
   }

   public int getIceChuteClearIntervalSec()
   {
      return iceChuteClearIntervalSec;
   }

   public int getIceChuteClearRetryIntervalSec()
   {
      return iceChuteClearRetryIntervalSec;
   }

   public int getIceChuteClearDurationMs()
   {
      return iceChuteClearDurationMs;
   }

   public Map<String, IceAgitatorSettings> getAvailableSettings()
   {
      // Only null falls back. An empty own map hides the defaults; for example, after
      // setAvailableSettings(Map.of()), switchType returns false for every name.
      return availableSettings != null ? availableSettings : defaultAvailableSettings;
   }

   public void setSettings( IceAgitatorSettings settings )
   {
      // Stores the reference as given. switchType passes a clone.
      this.settings = settings;
   }

   public void setType( String type )
   {
      this.type = type;
   }

   public void setMaxDispenseSec( int maxDispenseSec )
   {
      this.maxDispenseSec = maxDispenseSec;
   }

   public void setEnableIceChuteClear( boolean enableIceChuteClear )
   {
      this.enableIceChuteClear = enableIceChuteClear;
   }

   public void setIceChuteClearIntervalSec( int iceChuteClearIntervalSec )
   {
      this.iceChuteClearIntervalSec = iceChuteClearIntervalSec;
   }

   public void setIceChuteClearRetryIntervalSec( int iceChuteClearRetryIntervalSec )
   {
      this.iceChuteClearRetryIntervalSec = iceChuteClearRetryIntervalSec;
   }

   public void setIceChuteClearDurationMs( int iceChuteClearDurationMs )
   {
      this.iceChuteClearDurationMs = iceChuteClearDurationMs;
   }

   public void setAvailableSettings( Map<String, IceAgitatorSettings> availableSettings )
   {
      // Setting null restores the fallback to the shared map.
      this.availableSettings = availableSettings;
   }
   
   
}
