/*
 * Base for a board-attached pump: it ties a handle under the board's name to a nozzle, a holder
 * and a typed config, and takes its ingredient from the holder's current slice, falling back to
 * the last recorded one. Ingredient pours go through the nozzle's ingredient pipeline service,
 * while subclasses carry out timed and volume pours. It tracks start and change times and the
 * current pour for cancel and abort, records dispensed volume to the nozzle's metrics service, and
 * gathers the availability locks of itself and of its board, nozzle and holder.
 */
package com.jaltevel.kos.ext.dispense;

import com.jaltevel.kos.commons.core.service.config.ConfigAware;
import com.jaltevel.kos.commons.core.service.handle.Handle;
import com.jaltevel.kos.commons.util.KosUtil;
import com.jaltevel.kos.commons.util.Terminable;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.BeveragePour;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.PumpIntent;
import com.jaltevel.kos.ext.dispense.service.nozzle.Nozzle;
import com.jaltevel.kos.ext.dispense.service.nozzle.metrics.NozzleMetrics;
import com.jaltevel.kos.ext.dispense.service.nozzle.metrics.NozzleMetricsService;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Defines an object responsible for enacting either a Time or Volume Pour.
 */
public abstract class Pump<T extends PumpConfig> implements ConfigAware<T>, PourAvailability, Terminable {

	private final PumpBoard board;
	private final Handle handle;
	private final String category;
	private final AvailabilityLock ingredientLock = new AvailabilityLock();
	private final AvailabilityLock beverageLock = new AvailabilityLock();
	private Nozzle nozzle;
	private Holder holder;
	private String altType;
	private String prevIngredientId;
	private T config;
	private long lastStartTime;
	private long lastChangedTime;
	private List<String> unavailableReasons;
	private Pour pour;

	public Pump( PumpBoard board, String name, String category ) {
		this.board = board;
		this.handle = new Handle(new Handle(null, board.getName()), name);
		this.category = category;
	}

	/**
	 * Needs a config to be set first; with none, this call throws.
	 */
	public double getNominalRate() {return config.getNominalRate();}

	public Nozzle getNozzle() {return nozzle;}

	/**
	 * Set by Nozzle.add when the pump joins a nozzle.
	 */
	public void setNozzle( Nozzle nozzle ) {this.nozzle = nozzle;}

	public Holder getHolder() {return holder;}

	/**
	 * Package-private; Holder.add sets it when the pump joins a holder.
	 */
	void setHolder( Holder holder ) {this.holder = holder;}

	/**
	 * Inserted means the holder currently has a slice, not just that a holder exists.
	 */
	public boolean isInserted() {return holder != null && holder.getSlice() != null;}

	public boolean isBeveragePour() {return pour instanceof BeveragePour;}

	public boolean isIngredientPour() {return pour instanceof PumpIntent;}

	public abstract String getType();

	public String getCategory() {return category;}

	public String getAltType() {return altType;}

	public void setAltType( String altType ) {this.altType = altType;}

	/**
	 * Both calls need a nozzle, since they go through its ingredient pipeline service.
	 */
	public PumpIntent getIntent( String intentType ) {return nozzle.getIngredientPipelineService().getIntent(this, intentType);}

	public FutureWork pour( String intentType ) {return nozzle.getIngredientPipelineService().pour(this, intentType);}

	/**
	 * Signals that this Pump is about to be started.
	 */
	public void preStart() {
		// The start time and the change time take the same clock reading.
		setLastStartTime(KosUtil.currentTimeMs());
		lastChangedTime = lastStartTime;
	}

	public void postStop() {lastChangedTime = KosUtil.currentTimeMs();}

	public void cancel( String reason ) {
		// Reads the pour once into a local, so a concurrent setPour(null) cannot clear it between
		// the check and the call.
		Pour p = pour;
		if (p != null) p.cancel(reason);
	}

	public void abort( String reason ) {
		Pour p = pour;
		if (p != null) p.abort(reason);
	}

	/**
	 * Measured against lastStartTime, which stays 0 until a start, so before the first start this
	 * equals the raw clock value.
	 */
	public long sinceLastStarted() {return KosUtil.currentTimeMs() - lastStartTime;}

	public String getIngredientId() {return holder == null ? null : holder.getIngredientId();}

	public String getPrevIngredientId() {return prevIngredientId;}

	/**
	 * Once the slice is gone, the current id is null and the id stored by setPrevIngredientId is
	 * used, so later records still name an ingredient.
	 */
	public String getEffectiveIngredientId() {return getIngredientId() != null ? getIngredientId() : prevIngredientId;}

	/**
	 * Set the previous ingredient id.
	 */
	public void setPrevIngredientId( String id ) {prevIngredientId = id;}

	/**
	 * Records the volume dispensed, in milliliters.
	 * It goes to the metrics of the nozzle and to the global metrics.
	 */
	public void record( double milliliters ) {
		// With no nozzle or no metrics service, nothing is recorded.
		NozzleMetricsService service = nozzle == null ? null : nozzle.getMetricsService();
		if (service == null) return;
		for (NozzleMetrics metrics : service.getAllMetrics(nozzle)) metrics.record(this, getEffectiveIngredientId(), milliliters);
		for (NozzleMetrics metrics : service.getAllGlobalMetrics()) metrics.record(this, getEffectiveIngredientId(), milliliters);
	}

	/**
	 * Records the volume poured in one rate interval of the metrics service at rate ml/s.
	 */
	public void recordRate( double rate ) {
		NozzleMetricsService service = nozzle == null ? null : nozzle.getMetricsService();
		// Converts the rate to a volume over one interval: 2.5 ml/s with a 200 ms interval records
		// 2.5 × 200 / 1000 = 0.5 ml.
		if (service != null) record(rate * service.getConfig().getRateIntervalMs() / 1000);
	}

	public Handle getHandle() {return handle;}

	public PumpBoard getBoard() {return board;}

	public long getLastStartTime() {return lastStartTime;}

	public void setLastStartTime( long time ) {lastStartTime = time;}

	// config
	public T getConfig() {return config;}
	public void setConfig( T config ) {this.config = config;}

	public void setUnavailableReasons( List<String> unavailableReasons ) {this.unavailableReasons = unavailableReasons;}
	public List<String> getUnavailableReasons() {return unavailableReasons;}

	public long getLastChangedTime() {
        return lastChangedTime;
    }

    public AvailabilityLock getIngredientAvailabilityLock() {return ingredientLock;}
	public AvailabilityLock getBeverageAvailabilityLock()  {return beverageLock;}
	/**
	 * Several locks can be held at once, so these are sets.
	 * They are the locks of the pump, its board, nozzle and holder; a beverage pour also needs the
	 * ingredient locks free.
	 */
	public Set<AvailabilityLock> getIngredientLocks()      {return locks(PourAvailability.Type.INGREDIENT);}
	public Set<AvailabilityLock> getBeverageLocks()        {
		Set<AvailabilityLock> locks = locks(PourAvailability.Type.BEVERAGE);
		// Adds the ingredient locks, so any ingredient block also blocks beverage pours; the set
		// drops duplicates.
		locks.addAll(getIngredientLocks());
		return locks;
	}

	private Set<AvailabilityLock> locks( PourAvailability.Type type ) {
		Set<AvailabilityLock> locks = new LinkedHashSet<>();
		// The order is pump, board, nozzle, holder; a missing nozzle or holder just gives fewer
		// locks.
		for (PourAvailability bean : Arrays.asList(this, board, nozzle, holder)) {
			if (bean != null) locks.add(bean.getAvailabilityLock(type));
		}
		return locks;
	}

	public Pour getPour() {return pour;}
	public void setPour( Pour p ) {pour = p;}

	public abstract FutureWork tpour( int millis, double rate );

	public abstract FutureWork vpour( double volume, double rate );
}
