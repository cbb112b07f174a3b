/*
 * Timed pour: the pump's tpour runs for duration at the effective rate. The PumpEventPumpOp base
 * reports the pump's start and stop to the pump event service, and the volume estimate is derived
 * from time and rate.
 */
package com.jaltevel.kos.ext.dispense.pipeline.ingredient.ops;

import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.InvalidPumpOpException;

public class TpourOp extends PumpEventPumpOp
{
	public static final String TYPE = "tpour";

	private int duration;

	public TpourOp()
	{
		super( TYPE );
	}

	public int getDuration()
	{
		return duration;
	}

	public void setDuration( int duration )
	{
		this.duration = duration;
	}

	/**
	 * Overrides validate without throws Exception, narrowing PumpOp.validate.
	 * The duration and the effective rate must be positive.
	 */
	@Override
	public void validate()
	{
		// With no base rate, getEffectiveRate reads the pump's nominal rate, so the pump must be
		// set before validate.
		if ( duration <= 0 || getEffectiveRate() <= 0 )
		{
			throw new InvalidPumpOpException( this, new IllegalArgumentException( "tpour needs a positive duration and rate" ) );
		}
	}

	@Override
	public long getEstimatedTime()
	{
		return duration;
	}

	@Override
	public double getEstimatedVolume()
	{
		// The int duration is widened to double before dividing, e.g. duration 2000 at rate 50
		// gives 2000 * 50 / 1000 = 100.
		return duration * getEffectiveRate() / 1000;
	}

	@Override
	public FutureWork buildFuture( FutureWork intentFuture )
	{
		// The pour begins only when the supplier is called, after grants and start.
		return buildFuture( intentFuture, () -> getPump().tpour( duration, getEffectiveRate() ) );
	}
}
