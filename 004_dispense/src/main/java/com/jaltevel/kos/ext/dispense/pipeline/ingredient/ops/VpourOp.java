package com.jaltevel.kos.ext.dispense.pipeline.ingredient.ops;

import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;

/**
 * Op of type "vpour", configured by a double volume where TpourOp uses an int duration.
 */
public class VpourOp extends PumpEventPumpOp
{
	public static final String TYPE = "vpour";

	public double getVolume()
	{
		return 0;
	}

	public void setVolume( double volume )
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
