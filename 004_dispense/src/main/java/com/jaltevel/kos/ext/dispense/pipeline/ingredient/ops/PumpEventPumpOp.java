package com.jaltevel.kos.ext.dispense.pipeline.ingredient.ops;

import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;

/**
 * Shared base of TpourOp and VpourOp. It overrides start and stop, and both do nothing here.
 */
public abstract class PumpEventPumpOp extends PumpOp
{
	@Override
	public void start( FutureWork future )
	{
	}

	@Override
	public void stop( FutureWork future )
	{
	}
}
