package com.jaltevel.kos.ext.dispense.pipeline.ingredient.grants;

import com.jaltevel.kos.ext.dispense.pipeline.ingredient.ops.PumpOp;

/**
 * Unlike PumpOpGrantManager, acquireGrants here returns void, so callers get no result from it.
 * All three methods return without effect.
 */
public class PumpOpGrantService
{
	public void add( PumpOpGrantManager mgr )
	{
	}

	public void acquireGrants( PumpOp op )
	{
	}

	public void releaseGrants( PumpOp op )
	{
	}
}
