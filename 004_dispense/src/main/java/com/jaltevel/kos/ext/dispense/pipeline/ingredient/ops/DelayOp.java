/*
 * Pump op that pours nothing and only waits. Its work is a timer future that KosUtil marks
 * successful after duration, so its estimated time is that duration and its estimated volume zero.
 */
package com.jaltevel.kos.ext.dispense.pipeline.ingredient.ops;

import com.jaltevel.kos.commons.util.KosUtil;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.InvalidPumpOpException;

public class DelayOp extends PumpOp
{
	public static final String TYPE = "delay";

	private int duration;

	public DelayOp()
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

	@Override
	public void validate()
	{
		// Zero passes, so a delay of no length is a valid op.
		if ( duration < 0 )
		{
			throw new InvalidPumpOpException( this, new IllegalArgumentException( "delay needs a duration of 0 or more" ) );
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
		return 0;
	}

	@Override
	public FutureWork buildFuture( FutureWork intentFuture )
	{
		return buildFuture( intentFuture, () -> {
			// The timer is made and run inside the supplier, so it starts only after the op's
			// grants are taken and start has run.
			FutureWork timer = new FutureWork( TYPE, w -> KosUtil.scheduleCallback( w::success, duration ), duration );
			timer.run();
			return timer;
		} );
	}
}
