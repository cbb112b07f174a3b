package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.carbtank;

import com.jaltevel.kos.commons.core.service.config.BeanChanges;
import com.jaltevel.kos.commons.core.service.config.ConfigAware;
import com.jaltevel.kos.commons.core.service.handle.Handle;
import com.jaltevel.kos.commons.core.service.state.StateAware;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.service.nozzle.NozzlePipeline;
import com.jaltevel.kos.ext.dispense.service.pumpevent.PumpEventListener;
import com.jaltevel.kos.ext.freestyle.PumpCategory;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.CANBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractCANPump;

import java.io.IOException;

/**
 * Carbonated water tank.
 *
 */
public class CarbTank implements ConfigAware<CarbTankConfig>, StateAware<CarbAgitatorState>, PumpEventListener
{
   private String nozzleName;
   private Handle handle;
   private CarbAgitator carbAgitator;
   private CarbTankConfig config;

   /**
    * No-argument constructor kept private so outside callers must give a nozzle name and agitator.
    */
   private CarbTank()
   {
      super();
   }

   /**
    * The tank's handle is "carbTank" under the nozzle name; its agitator runs on the given board.
    */
   public CarbTank( String nozzleName, CarbAgitatorAware agitator )
   {
      this.nozzleName = nozzleName;
      handle = new Handle( new Handle( null, nozzleName ), "carbTank" );
      carbAgitator = new CarbAgitator( handle, agitator );
      config = new CarbTankConfig();

   }

   public void setEnabled( boolean enabled )
   {
      config.setEnabled( enabled );
      carbAgitator.setEnabled( enabled );
   }

   @Override
   public CarbAgitatorState getState()
   {
      return carbAgitator.getState();
   }

   /**
    * Runs agitation as a test and returns a FutureWork to follow its progress.
    */
   public FutureWork testAgitation()
   {
      return carbAgitator.testAgitation();
   }

   /**
    * Called with the changed fields after the tank's config is updated.
    */
   public void onConfigChanged( BeanChanges changes )
   {
      carbAgitator.setEnabled( config.isEnabled() );
   }

   public Handle getHandle()
   {
      return handle;
   }

   public CarbTankConfig getConfig()
   {
      return config;
   }

   public void setConfig( CarbTankConfig config )
   {
      this.config = config;
   }

   /**
    * Links the tank to the water pump; the link goes through the board and can fail with
    * IOException.
    * The agitator gets the CAN object id of the water pump's board (RPDO1: 0x200 + node id).
    */
   public void linkWater( AbstractCANPump<?> waterPump ) throws IOException
   {
      carbAgitator.linkWater( (short) ( 0x200 + ( (CANBoard<?>) waterPump.getBoard() ).getNodeId() ) );
   }
   
   /**
    * Pump start and stop callbacks receive the nozzle pipeline and the pump involved.
    * A carb pump of the tank's nozzle draws from the tank, which the agitator is told.
    */
   @Override
   public void onPumpStart( NozzlePipeline pipeline, Pump<?> pump )
   {
      if ( isTankPump( pump ) )
      {
         carbAgitator.setDrawing( true );
      }
   }

   @Override
   public void onPumpStop( NozzlePipeline pipeline, Pump<?> pump )
   {
      if ( isTankPump( pump ) )
      {
         carbAgitator.setDrawing( false );
      }
   }

   private boolean isTankPump( Pump<?> pump )
   {
      return PumpCategory.CARB.equals( pump.getCategory() ) && pump.getNozzle() != null && nozzleName.equals( pump.getNozzle().getName() );
   }
}
