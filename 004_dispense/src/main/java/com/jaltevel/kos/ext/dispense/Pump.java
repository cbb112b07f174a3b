package com.jaltevel.kos.ext.dispense;

import com.jaltevel.kos.commons.core.service.config.ConfigAware;
import com.jaltevel.kos.commons.core.service.handle.Handle;
import com.jaltevel.kos.commons.util.Terminable;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.PumpIntent;
import com.jaltevel.kos.ext.dispense.service.nozzle.Nozzle;

import java.util.List;
import java.util.Set;

/**
 * Defines an object responsible for enacting either a Time or Volume Pour.
 */
public abstract class Pump<T extends PumpConfig> implements ConfigAware<T>, PourAvailability, Terminable {

	/**
	 * category is the value that getCategory reports later.
	 */
	public Pump( PumpBoard board, String name, String category ) {}

	public double getNominalRate() {return 0;}

	public Nozzle getNozzle() {return null;}

	public Holder getHolder() {return null;}

	public boolean isInserted() {return false;}

	public boolean isBeveragePour() {return false;}

	public boolean isIngredientPour() {return false;}

	/**
	 * Each subclass gives its own pump type.
	 */
	public abstract String getType();

	public String getCategory() {return null;}

	public String getAltType() {return null;}

	public void setAltType( String altType ) {}

	/**
	 * Finds the intent that matches the given intent type.
	 */
	public PumpIntent getIntent( String intentType ) {return null;}

	/**
	 * Starts a pour for the given intent type and returns its work handle.
	 */
	public FutureWork pour( String intentType ) {return null;}

	/**
	 * Signals that this Pump is about to be started.
	 */
	public void preStart() {}

	public void postStop() {}

	public void cancel( String reason ) {}

	public void abort( String reason ) {}

	/**
	 * Time elapsed since the last start recorded by setLastStartTime.
	 */
	public long sinceLastStarted() {return 0;}

	public String getIngredientId() {return null;}

	public String getPrevIngredientId() {return null;}

	/**
	 * Used to choose between the current and the previous ingredient id.
	 */
	public String getEffectiveIngredientId() {return null;}

	/**
	 * Set the previous ingredient id.
	 */
	public void setPrevIngredientId( String id ) {}

	/**
	 * Records the volume dispensed, in milliliters.
	 */
	public void record( double milliliters ) {}

	public void recordRate( double rate ) {}

	public Handle getHandle() {return null;}

	public PumpBoard getBoard() {return null;}

	public long getLastStartTime() {return 0;}

	public void setLastStartTime( long time ) {}

	// config
	public T getConfig() {return null;}
	public void setConfig( T config ) {}

	public void setUnavailableReasons( List<String> unavailableReasons ) {}
	public List<String> getUnavailableReasons() {return null;}

	public long getLastChangedTime() {
        return 0;
    }

    public AvailabilityLock getIngredientAvailabilityLock() {return null;}
	public AvailabilityLock getBeverageAvailabilityLock()  {return null;}
	/**
	 * Several locks can be held at once, so these are sets.
	 */
	public Set<AvailabilityLock> getIngredientLocks()      {return null;}
	public Set<AvailabilityLock> getBeverageLocks()        {return null;}

	public Pour getPour() {return null;}
	public void setPour( Pour p ) {}

	/**
	 * Time-based pour: runs for millis at the given rate.
	 */
	public abstract FutureWork tpour( int millis, double rate );

	/**
	 * Volume-based pour: dispenses volume at the given rate.
	 */
	public abstract FutureWork vpour( double volume, double rate );
}
