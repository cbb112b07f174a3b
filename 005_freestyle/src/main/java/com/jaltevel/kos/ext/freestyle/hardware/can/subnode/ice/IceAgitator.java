package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.ice;

import com.jaltevel.kos.commons.core.dispatcher.annotations.ApiController;
import com.jaltevel.kos.commons.core.dispatcher.annotations.ApiEndpoint;
import com.jaltevel.kos.commons.core.dispatcher.annotations.PathVariable;
import com.jaltevel.kos.commons.core.service.config.BeanChanges;
import com.jaltevel.kos.commons.core.service.config.ConfigAware;
import com.jaltevel.kos.commons.core.service.handle.Handle;
import com.jaltevel.kos.commons.core.service.state.StateAware;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;

import java.util.Collection;

/**
 * Ice agitator for one chute, exposed over the API under its own path. It uses an ice type whose
 * default settings come from the config.
 */
@ApiController( base = "@path" , title = "Ice agitator", desc = "Services for a particular ice agitator." )
public class IceAgitator implements ConfigAware<IceAgitatorConfig>, StateAware<IceAgitatorState>
{
   /**
    * No-argument constructor kept private; callers must give a name and the agitator.
    */
   private IceAgitator()
   {
      super();
   }
   
   public IceAgitator( String name, IceAgitatorAware agitator )
   {
   }
   
   /**
    * Switches to the named ice type and returns whether the switch took place.
    */
   public boolean switchType( String name )
   {
      return false;
   }
   
   /**
    * Pause and resume take a reason object so several reasons can hold dispensing paused at once.
    */
   public void pauseDispense( Object reason )
   {
   }

   public void resumeDispense( Object reason )
   {
   }

   @ApiEndpoint( POST = "/pour" , desc = "Dispense ice from the ice chute for the configured max duration." )
   public FutureWork pourIce()
   {
      return null;
   }

   /**
    * When force is true, the pour goes ahead even when it would normally be held back; the
    * duration overload sets the pour length.
    */
   public FutureWork pourIce( boolean force )
   {
      return null;
   }

   public FutureWork pourIce( int duration, boolean force )
   {
      return null;
   }

   public void stopIce()
   {
   }
   
   public void openIceGate( int duration )
   {
   }

   public void agitate( int duration, boolean iceGate )
   {
   }
   
   @ApiEndpoint( POST = "/test/gate" , desc = "Test the ice gate by opening it for a short duration." )
   public FutureWork testIceGate()
   {
      return null;
   }

   @ApiEndpoint( POST = "/test/agitation" , desc = "Test the ice agitator by running it for a short duration." )
   public FutureWork testAgitation()
   {
      return null;
   }

   public void onConfigChanged( BeanChanges changes )
   {
   }

   public Handle getHandle()
   {
      return null;
   }

   @Override
   public IceAgitatorState getState()
   {
      return null;
   }

   @Override
   public IceAgitatorConfig getConfig()
   {
      return null;
   }

   @Override
   public void setConfig( IceAgitatorConfig config )
   {
   }

   @ApiEndpoint( GET = "/types" , desc = "Returns a list of availble ice types" )
   public Collection<String> getIceTypes()
   {
      return null;
   }
   
   /**
    * Sets the ice type and also applies that type's default settings to the config.
    */
   @ApiEndpoint( POST = "/type/{type}" , desc = "Set the ice type for this agitator. This will set the type as well as apply\n" + 
                                                "all the default settings for that type to the agitator configuration." , 
                 params = { @ApiEndpoint.Param( name = "type" , desc = "Ice type for the agitator." ) } )
   public void setIceType( @PathVariable( "type" ) String type )
   {
   }
}
