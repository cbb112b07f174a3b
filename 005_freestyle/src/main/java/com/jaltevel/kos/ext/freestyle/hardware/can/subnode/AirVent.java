/*
 * Drives an air vent sub-node by writing a fill mode to sub-index MODE of the sub-node's SDO
 * index, and remembers the last mode written. Every public fill method and setStartMode go through
 * fill. Modes are 0 automatic, 1 sleep, 2 manual on and 3 off, so isEnabled is true for the first
 * three. The handle is "airVent" under the pump's handle. The config is only stored and returned.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.subnode;

import com.jaltevel.kos.commons.core.service.config.ConfigAware;
import com.jaltevel.kos.commons.core.service.handle.Handle;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.CANBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractCANPump;

import java.io.IOException;
import java.io.UncheckedIOException;

public class AirVent extends AbstractCANSubNode implements ConfigAware<AirVentConfig>
{
   public static final int START_MODE_AUTOMATIC = 0;
   public static final int START_MODE_SLEEP = 1;

   private final Handle handle;
   private AirVentConfig config;

   /**
    * Sub-index of the fill mode; the automatic and sleep modes have the START_MODE values.
    */
   private static final int MODE = 1;
   private static final int MODE_MANUAL_ON = 2;
   private static final int MODE_OFF = 3;

   /**
    * Starts off, so isEnabled is false until a fill write succeeds.
    */
   private int mode = MODE_OFF;

   public AirVent( AbstractCANPump<?> pump, int subnodeNumber )
   {
      // The sub-node addresses the board that the pump belongs to.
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

   /**
    * Enabled once a fill mode other than off was commanded.
    */
   public boolean isEnabled()
   {
      return mode != MODE_OFF;
   }

   /**
    * Commands the start mode as the fill methods command theirs; a failure is unchecked.
    */
   public void setStartMode( int startMode )
   {
      // Any int is written as given. For example, 1 selects sleep the same way fillAirVentSleep
      // does.
      try
      {
         fill( startMode );
      }
      catch ( IOException e )
      {
         throw new UncheckedIOException( e );
      }
   }

   public void fillAirVentAutomatic() throws IOException
   {
      fill( START_MODE_AUTOMATIC );
   }

   public void fillAirVentSleep() throws IOException
   {
      fill( START_MODE_SLEEP );
   }

   public void fillAirVentManualOn() throws IOException
   {
      fill( MODE_MANUAL_ON );
   }

   public void fillAirVentOff() throws IOException
   {
      fill( MODE_OFF );
   }

   private void fill( int mode ) throws IOException
   {
      // Writes before recording the mode, so an IOException from the write leaves the previous
      // mode and isEnabled unchanged.
      write( MODE, mode );
      this.mode = mode;
   }
}
