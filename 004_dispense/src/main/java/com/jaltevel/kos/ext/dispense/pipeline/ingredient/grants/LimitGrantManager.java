package com.jaltevel.kos.ext.dispense.pipeline.ingredient.grants;

import com.jaltevel.kos.ext.dispense.pipeline.ingredient.ops.PumpOp;

/**
 * Grant manager whose acquireGrants always returns false and whose releaseGrants does nothing.
 */
public class LimitGrantManager implements PumpOpGrantManager
{
	@Override
	public boolean acquireGrants( PumpOp op )
	{
		return false;
	}

	@Override
	public void releaseGrants( PumpOp op )
	{
	}
}
