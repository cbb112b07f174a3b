package com.jaltevel.kos.ext.freestyle.hardware.can.subnode;

import com.jaltevel.kos.commons.core.service.config.ConfigAware;
import com.jaltevel.kos.commons.core.service.handle.Handle;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.CANBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractCANPump;

import java.io.IOException;

/**
 * Air vent sub-node attached to a pump, with its own config and a chosen start mode.
 */
public class AirVent extends AbstractCANSubNode implements ConfigAware<AirVentConfig>
{
   /**
    * Start modes passed to setStartMode; automatic is 0 and sleep is 1.
    */
   public static final int START_MODE_AUTOMATIC = 0;
   public static final int START_MODE_SLEEP = 1;

   private final Handle handle;
   private AirVentConfig config;
   private int startMode;

   public AirVent( AbstractCANPump<?> pump, int subnodeNumber )
   {
      super( (CANBoard<?>) pump.getBoard(), subnodeNumber );
      handle = new Handle( pump.getHandle(), "airVent" );
   }

   public Handle getHandle()
   {
      return handle;
   }

   public AirVentConfig getConfig()
   {
      return config;
   }

   public void setConfig( AirVentConfig config )
   {
      this.config = config;
   }

   public boolean isEnabled()
   {
      return false;
   }

   public void setStartMode( int startMode )
   {
      this.startMode = startMode;
   }

   /**
    * The fill methods send a command to the board and can throw IOException when that fails.
    */
   public void fillAirVentAutomatic() throws IOException
   {
   }

   public void fillAirVentSleep() throws IOException
   {
   }

   public void fillAirVentManualOn() throws IOException
   {
   }

   public void fillAirVentOff() throws IOException
   {
   }
}
