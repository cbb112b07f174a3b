package com.jaltevel.kos.ext.dispense.pipeline.ingredient.ops;

import com.jaltevel.kos.commons.util.Terminable;
import com.jaltevel.kos.commons.util.concurrent.future.FutureEvent;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.IngredientNozzlePipeline;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.IngredientPipelineService;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.PumpIntent;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.PumpOpListener;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/**
 * Cloneable and Terminable. Subclasses must supply an estimated time, an estimated volume and a
 * future built from the intent's future.
 */
public abstract class PumpOp implements Cloneable, Terminable
{
	public static final String GRANT_LIMIT = "limit";

	private final String type;
	private Pump<?> pump;
	private PumpIntent intent;
	private double rate;
	private boolean diluted;
	private String errorHandlerId;
	private Set<Grant> grants = new LinkedHashSet<>();
	private FutureWork future;
	private volatile FutureWork running;

	/**
	 * @param type the op type, the value of the XML type attribute
	 */
	protected PumpOp( String type )
	{
		this.type = type;
	}

	public String getType()
	{
		return type;
	}

	public IngredientPipelineService getIngredientPipelineService()
	{
		return intent.getPipeline().getService();
	}

	public Pump<?> getPump()
	{
		return pump;
	}

	/**
	 * Set when the op is bound to the pump it runs on.
	 */
	public void setPump( Pump<?> pump )
	{
		this.pump = pump;
	}

	public double getRate()
	{
		return rate;
	}

	public void setRate( double rate )
	{
		this.rate = rate;
	}

	/**
	 * There is no setter for the effective rate. Only the base rate can be set.
	 * Without a base rate the op runs at the pump's nominal rate.
	 */
	public double getEffectiveRate()
	{
		return rate > 0 ? rate : pump.getNominalRate();
	}

	public boolean isDiluted()
	{
		return diluted;
	}

	public void setDiluted( boolean diluted )
	{
		this.diluted = diluted;
	}

	public String getErrorHandlerId()
	{
		return errorHandlerId;
	}

	public void setErrorHandlerId( String errorHandlerId )
	{
		this.errorHandlerId = errorHandlerId;
	}

	public PumpIntent getIntent()
	{
		return intent;
	}

	/**
	 * Set by PumpIntent.add.
	 */
	public void setIntent( PumpIntent intent )
	{
		this.intent = intent;
	}

	/**
	 * addGrant takes a plain string, while getGrants returns Grant objects that carry a name and a
	 * value.
	 * The string is the name, or name:value.
	 */
	public void addGrant( String grant )
	{
		Grant g = new Grant();
		String[] parts = grant.split( ":", 2 );
		g.setName( parts[0] );
		g.setValue( parts.length > 1 ? parts[1] : null );
		grants.add( g );
	}

	public Set<Grant> getGrants()
	{
		return grants;
	}

	/**
	 * The lookup by name returns a List, whereas the no-argument form returns a Set.
	 */
	public List<Grant> getGrants( String name )
	{
		return grants.stream().filter( g -> g.getName().equals( name ) ).collect( Collectors.toList() );
	}

	public FutureWork getFuture()
	{
		return future;
	}

	/**
	 * Declares throws Exception. DelayOp, TpourOp and VpourOp override it without that clause.
	 */
	public void validate() throws Exception
	{
	}

	public void start( FutureWork future )
	{
	}

	public void stop( FutureWork future )
	{
	}

	public abstract long getEstimatedTime();

	public abstract double getEstimatedVolume();

	public abstract FutureWork buildFuture( FutureWork intentFuture );

	/**
	 * The future of this op as subclasses build it: it takes the grants of the op from the
	 * pipeline's grant service (waiting or failing as the managers rule), starts, runs the work
	 * given, stops when that work ends and ends as it does; its grants are released at the end.
	 * Cancel or abort of the op go to the running work, so the op ends after it.
	 */
	protected FutureWork buildFuture( FutureWork intentFuture, Supplier<FutureWork> work )
	{
		IngredientNozzlePipeline pipeline = intent.getPipeline();
		future = new FutureWork( type, f -> {
			f.setInterruptable( true );
			pipeline.getPumpOpGrantService().acquireGrants( this );
			f.setInterruptable( false );
			if ( !f.isInterrupted() )
			{
				start( f );
			}
			if ( f.isInterrupted() )
			{
				stop( f );
				return;
			}
			pipeline.getCtx().getBeans( PumpOpListener.class ).forEach( l -> l.onPumpOpStart( pipeline, pump, intent, this, f ) );
			FutureWork w = work.get();
			running = w;
			f.append( "op", FutureEvent.TERMINATE, t -> w.setState( t.getEndState(), t.getReason(), t.getReasonData() ) );
			w.whenFinished( () -> {
				stop( f );
				pipeline.getCtx().getBeans( PumpOpListener.class ).forEach( l -> l.onPumpOpStop( pipeline, pump, intent, this, f ) );
				f.setState( w.getEndState(), w.getReason(), w.getReasonData() );
			} );
		}, getEstimatedTime() );
		future.setParent( intentFuture );
		future.append( "grants", FutureEvent.FINISHED, f -> pipeline.getPumpOpGrantService().releaseGrants( this ) );
		return future;
	}

	public void cancel( String reason )
	{
		FutureWork w = running != null ? running : future;
		if ( w != null )
		{
			w.cancel( reason );
		}
	}

	public void abort( String reason )
	{
		FutureWork w = running != null ? running : future;
		if ( w != null )
		{
			w.abort( reason );
		}
	}

	/**
	 * Made public, but it still declares CloneNotSupportedException, so callers must catch it even
	 * though the class is Cloneable.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		PumpOp op = (PumpOp) super.clone();
		op.grants = new LinkedHashSet<>( grants );
		op.intent = null;
		op.future = null;
		op.running = null;
		return op;
	}

	/**
	 * Name/value pair. It overrides equals and hashCode because getGrants() returns instances in a
	 * Set.
	 */
	public static class Grant
	{
		private String name;
		private String value;

		public String getName()
		{
			return name;
		}

		public String getValue()
		{
			return value;
		}

		public void setName( String name )
		{
			this.name = name;
		}

		public void setValue( String value )
		{
			this.value = value;
		}

		@Override
		public boolean equals( Object o )
		{
			return o instanceof Grant g && Objects.equals( name, g.name ) && Objects.equals( value, g.value );
		}

		@Override
		public int hashCode()
		{
			return Objects.hash( name, value );
		}

		@Override
		public String toString()
		{
			return value == null ? name : name + ":" + value;
		}
	}
}
