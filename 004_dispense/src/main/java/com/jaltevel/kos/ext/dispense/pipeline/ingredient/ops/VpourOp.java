/*
 * Volume pour: the pump's vpour dispenses volume at the effective rate. The estimated time is
 * derived from volume and rate, and the PumpEventPumpOp base reports the pump's start and stop.
 */
package com.jaltevel.kos.ext.dispense.pipeline.ingredient.ops;

import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.InvalidPumpOpException;

public class VpourOp extends PumpEventPumpOp
{
	public static final String TYPE = "vpour";

	private double volume;

	public VpourOp()
	{
		super( TYPE );
	}

	public double getVolume()
	{
		return volume;
	}

	public void setVolume( double volume )
	{
		this.volume = volume;
	}

	/**
	 * Overrides validate without throws Exception, narrowing PumpOp.validate.
	 * The volume and the effective rate must be positive.
	 */
	@Override
	public void validate()
	{
		// With no base rate, getEffectiveRate reads the pump's nominal rate, so the pump must be
		// set first.
		if ( volume <= 0 || getEffectiveRate() <= 0 )
		{
			throw new InvalidPumpOpException( this, new IllegalArgumentException( "vpour needs a positive volume and rate" ) );
		}
	}

	@Override
	public long getEstimatedTime()
	{
		// The fraction is dropped by the cast, e.g. volume 100 at rate 30 gives 100000 / 30 =
		// 3333. With a zero rate the double division gives infinity, and the cast yields
		// Long.MAX_VALUE.
		return (long) ( volume * 1000 / getEffectiveRate() );
	}

	@Override
	public double getEstimatedVolume()
	{
		return volume;
	}

	@Override
	public FutureWork buildFuture( FutureWork intentFuture )
	{
		return buildFuture( intentFuture, () -> getPump().vpour( volume, getEffectiveRate() ) );
	}
}
