package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.carbtank;

import com.jaltevel.kos.commons.core.service.config.BeanChanges;
import com.jaltevel.kos.commons.core.service.config.ConfigAware;
import com.jaltevel.kos.commons.core.service.handle.Handle;
import com.jaltevel.kos.commons.core.service.state.StateAware;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.service.nozzle.NozzlePipeline;
import com.jaltevel.kos.ext.dispense.service.pumpevent.PumpEventListener;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractCANPump;

import java.io.IOException;

/**
 * Carbonated water tank.
 *
 */
public class CarbTank implements ConfigAware<CarbTankConfig>, StateAware<CarbAgitatorState>, PumpEventListener
{
   /**
    * No-argument constructor kept private so outside callers must give a nozzle name and agitator.
    */
   private CarbTank()
   {
      super();
   }

   public CarbTank( String nozzleName, CarbAgitatorAware agitator )
   {

   }

   public void setEnabled( boolean enabled )
   {
   }

   @Override
   public CarbAgitatorState getState()
   {
      return null;
   }

   /**
    * Runs agitation as a test and returns a FutureWork to follow its progress.
    */
   public FutureWork testAgitation()
   {
      return null;
   }

   /**
    * Called with the changed fields after the tank's config is updated.
    */
   public void onConfigChanged( BeanChanges changes )
   {
   }

   public Handle getHandle()
   {
      return null;
   }

   public CarbTankConfig getConfig()
   {
      return null;
   }

   public void setConfig( CarbTankConfig config )
   {
   }

   /**
    * Links the tank to the water pump; the link goes through the board and can fail with
    * IOException.
    */
   public void linkWater( AbstractCANPump<?> waterPump ) throws IOException
   {
   }
   
   /**
    * Pump start and stop callbacks receive the nozzle pipeline and the pump involved.
    */
   @Override
   public void onPumpStart( NozzlePipeline pipeline, Pump<?> pump )
   {
   }

   @Override
   public void onPumpStop( NozzlePipeline pipeline, Pump<?> pump )
   {
   }
}
