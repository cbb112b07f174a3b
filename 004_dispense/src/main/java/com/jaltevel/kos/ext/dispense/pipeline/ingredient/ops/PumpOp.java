package com.jaltevel.kos.ext.dispense.pipeline.ingredient.ops;

import com.jaltevel.kos.commons.util.Terminable;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.IngredientPipelineService;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.PumpIntent;

import java.util.List;
import java.util.Set;

/**
 * Cloneable and Terminable. Subclasses must supply an estimated time, an estimated volume and a
 * future built from the intent's future.
 */
public abstract class PumpOp implements Cloneable, Terminable
{
	public static final String GRANT_LIMIT = "limit";

	public String getType()
	{
		return null;
	}

	public IngredientPipelineService getIngredientPipelineService()
	{
		return null;
	}

	public Pump<?> getPump()
	{
		return null;
	}

	public double getRate()
	{
		return 0;
	}

	public void setRate( double rate )
	{
	}

	/**
	 * There is no setter for the effective rate. Only the base rate can be set.
	 */
	public double getEffectiveRate()
	{
		return 0;
	}

	public boolean isDiluted()
	{
		return false;
	}

	public void setDiluted( boolean diluted )
	{
	}

	public String getErrorHandlerId()
	{
		return null;
	}

	public void setErrorHandlerId( String errorHandlerId )
	{
	}

	public PumpIntent getIntent()
	{
		return null;
	}

	/**
	 * addGrant takes a plain string, while getGrants returns Grant objects that carry a name and a
	 * value.
	 */
	public void addGrant( String grant )
	{
	}

	public Set<Grant> getGrants()
	{
		return null;
	}

	/**
	 * The lookup by name returns a List, whereas the no-argument form returns a Set.
	 */
	public List<Grant> getGrants( String name )
	{
		return null;
	}

	public FutureWork getFuture()
	{
		return null;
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

	public void cancel( String reason )
	{
	}

	public void abort( String reason )
	{
	}

	/**
	 * Made public, but it still declares CloneNotSupportedException, so callers must catch it even
	 * though the class is Cloneable.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return null;
	}

	/**
	 * Name/value pair. It overrides equals and hashCode because getGrants() returns instances in a
	 * Set.
	 */
	public static class Grant
	{
		public String getName()
		{
			return null;
		}

		public String getValue()
		{
			return null;
		}

		public void setName( String name )
		{
		}

		public void setValue( String value )
		{
		}

		@Override
		public boolean equals( Object o )
		{
			return false;
		}

		@Override
		public int hashCode()
		{
			return 0;
		}

		@Override
		public String toString()
		{
			return null;
		}
	}
}
