package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.ice;

import com.jaltevel.kos.commons.core.dispatcher.annotations.ApiController;
import com.jaltevel.kos.commons.core.dispatcher.annotations.ApiEndpoint;
import com.jaltevel.kos.commons.core.dispatcher.annotations.PathVariable;
import com.jaltevel.kos.commons.core.service.config.BeanChanges;
import com.jaltevel.kos.commons.core.service.config.ConfigAware;
import com.jaltevel.kos.commons.core.service.handle.Handle;
import com.jaltevel.kos.commons.core.service.state.StateAware;
import com.jaltevel.kos.commons.util.concurrent.future.FailedFuture;
import com.jaltevel.kos.commons.util.concurrent.future.FutureEvent;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.CANBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.AbstractCANSubNode;
import com.jaltevel.kos.ext.freestyle.sim.can.board.SimCANBoard;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Ice agitator for one chute, exposed over the API under its own path. It uses an ice type whose
 * default settings come from the config.
 */
@ApiController( base = "@path" , title = "Ice agitator", desc = "Services for a particular ice agitator." )
public class IceAgitator implements ConfigAware<IceAgitatorConfig>, StateAware<IceAgitatorState>
{
   /**
    * SDO index of the ice agitator on its board: sub-index AGITATE_MS runs the agitator and
    * GATE_MS opens the ice gate, each for the milliseconds written (0 stops it).
    */
   private static final int SDO_INDEX = 0x2100;
   private static final int AGITATE_MS = 1;
   private static final int GATE_MS = 2;

   /**
    * Length of the gate and agitation tests.
    */
   private static final int TEST_MS = 1000;

   /**
    * Reasons: a pour refused while dispensing is paused; a run ended by stopIce.
    */
   public static final String REASON_errPaused = "errPaused";
   public static final String REASON_stopped = "stopped";

   private Handle handle;
   private CANBoard<?> board;
   private IceAgitatorState state;
   private IceAgitatorConfig config;
   private final Set<Object> pauseReasons = ConcurrentHashMap.newKeySet();
   private FutureWork run;

   /**
    * No-argument constructor kept private; callers must give a name and the agitator.
    */
   private IceAgitator()
   {
      super();
   }
   
   public IceAgitator( String name, IceAgitatorAware agitator )
   {
      handle = new Handle( null, name );
      board = (CANBoard<?>) agitator;
      state = new IceAgitatorState( handle );
      config = new IceAgitatorConfig();
   }
   
   /**
    * Switches to the named ice type and returns whether the switch took place.
    * It does for a type of the available settings, whose settings the config gets a copy of.
    */
   public boolean switchType( String name )
   {
      IceAgitatorSettings settings = config.getAvailableSettings().get( name );
      if ( settings == null )
      {
         return false;
      }
      config.setType( name );
      config.setSettings( settings.clone() );
      return true;
   }
   
   /**
    * Pause and resume take a reason object so several reasons can hold dispensing paused at once.
    */
   public void pauseDispense( Object reason )
   {
      pauseReasons.add( reason );
      stopIce();
   }

   public void resumeDispense( Object reason )
   {
      pauseReasons.remove( reason );
   }

   @ApiEndpoint( POST = "/pour" , desc = "Dispense ice from the ice chute for the configured max duration." )
   public FutureWork pourIce()
   {
      return pourIce( false );
   }

   /**
    * When force is true, the pour goes ahead even when it would normally be held back; the
    * duration overload sets the pour length.
    * The duration is in milliseconds; a pour agitates with the gate open.
    */
   public FutureWork pourIce( boolean force )
   {
      return pourIce( config.getMaxDispenseSec() * 1000, force );
   }

   public FutureWork pourIce( int duration, boolean force )
   {
      if ( !force && !pauseReasons.isEmpty() )
      {
         FutureWork work = new FailedFuture( "pourIce", REASON_errPaused );
         work.run();
         return work;
      }
      return run( "pourIce", duration, true, true );
   }

   /**
    * Ends the current run, if any, and stops the agitator and the gate.
    */
   public void stopIce()
   {
      synchronized ( this )
      {
         if ( run != null )
         {
            FutureWork current = run;
            run = null;
            current.cancel( REASON_stopped );
         }
         stopDevice();
      }
   }
   
   public void openIceGate( int duration )
   {
      run( "openIceGate", duration, false, true );
   }

   public void agitate( int duration, boolean iceGate )
   {
      run( "agitate", duration, true, iceGate );
   }
   
   @ApiEndpoint( POST = "/test/gate" , desc = "Test the ice gate by opening it for a short duration." )
   public FutureWork testIceGate()
   {
      return run( "testIceGate", TEST_MS, false, true );
   }

   @ApiEndpoint( POST = "/test/agitation" , desc = "Test the ice agitator by running it for a short duration." )
   public FutureWork testAgitation()
   {
      return run( "testAgitation", TEST_MS, true, false );
   }

   /**
    * A config naming a type without settings gets that type's default settings.
    */
   public void onConfigChanged( BeanChanges changes )
   {
      if ( config.getType() != null && config.getSettings() == null )
      {
         switchType( config.getType() );
      }
   }

   public Handle getHandle()
   {
      return handle;
   }

   @Override
   public IceAgitatorState getState()
   {
      return state;
   }

   @Override
   public IceAgitatorConfig getConfig()
   {
      return config;
   }

   @Override
   public void setConfig( IceAgitatorConfig config )
   {
      this.config = config;
   }

   @ApiEndpoint( GET = "/types" , desc = "Returns a list of availble ice types" )
   public Collection<String> getIceTypes()
   {
      return config.getAvailableSettings().keySet();
   }
   
   /**
    * Sets the ice type and also applies that type's default settings to the config.
    */
   @ApiEndpoint( POST = "/type/{type}" , desc = "Set the ice type for this agitator. This will set the type as well as apply\n" + 
                                                "all the default settings for that type to the agitator configuration." , 
                 params = { @ApiEndpoint.Param( name = "type" , desc = "Ice type for the agitator." ) } )
   public void setIceType( @PathVariable( "type" ) String type )
   {
      switchType( type );
   }

   /**
    * Replaces the current run with one that commands the agitator and/or the gate for ms and
    * succeeds when that time is up; a run that ends otherwise stops the device.
    */
   private synchronized FutureWork run( String name, int ms, boolean agitate, boolean gate )
   {
      stopIce();
      FutureWork work = new FutureWork( name, ms );
      work.setRunnable( w -> {
         SimCANBoard sim = AbstractCANSubNode.simBoard( board );
         sim.writeSDOInt( SDO_INDEX, AGITATE_MS, agitate ? ms : 0 );
         sim.writeSDOInt( SDO_INDEX, GATE_MS, gate ? ms : 0 );
         w.setTimeout( ms, FutureWork::success );
      } );
      work.append( "stop", FutureEvent.TERMINATE, this::stop );
      run = work;
      work.run();
      return work;
   }

   private synchronized void stop( FutureWork work )
   {
      if ( run == work )
      {
         run = null;
         stopDevice();
      }
   }

   private void stopDevice()
   {
      SimCANBoard sim = board.getSimBoard();
      if ( sim != null )
      {
         sim.writeSDOInt( SDO_INDEX, AGITATE_MS, 0 );
         sim.writeSDOInt( SDO_INDEX, GATE_MS, 0 );
      }
   }
}
