package com.jaltevel.kos.ext.dispense.pipeline.ingredient.ops;

import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;

/**
 * Op of type "tpour", configured by an int duration.
 */
public class TpourOp extends PumpEventPumpOp
{
	public static final String TYPE = "tpour";

	public int getDuration()
	{
		return 0;
	}

	public void setDuration( int duration )
	{
	}

	/**
	 * Overrides validate without throws Exception, narrowing PumpOp.validate.
	 */
	@Override
	public void validate()
	{
	}

	@Override
	public long getEstimatedTime()
	{
		return 0;
	}

	@Override
	public double getEstimatedVolume()
	{
		return 0;
	}

	@Override
	public FutureWork buildFuture( FutureWork intentFuture )
	{
		return null;
	}
}
