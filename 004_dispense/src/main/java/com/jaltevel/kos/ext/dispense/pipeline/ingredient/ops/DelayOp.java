package com.jaltevel.kos.ext.dispense.pipeline.ingredient.ops;

import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;

/**
 * Op of type "delay". It extends PumpOp directly, so it lacks the start and stop overrides that
 * PumpEventPumpOp gives TpourOp and VpourOp.
 */
public class DelayOp extends PumpOp
{
	public static final String TYPE = "delay";

	/**
	 * Duration is an int, while getEstimatedTime returns a long.
	 */
	public int getDuration()
	{
		return 0;
	}

	public void setDuration( int duration )
	{
	}

	/**
	 * Overrides validate without the throws Exception clause, so code holding a DelayOp need not
	 * catch.
	 */
	@Override
	public void validate()
	{
	}

	@Override
	public long getEstimatedTime()
	{
		return 0l;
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
