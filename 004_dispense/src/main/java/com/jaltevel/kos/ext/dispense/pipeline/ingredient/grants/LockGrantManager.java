package com.jaltevel.kos.ext.dispense.pipeline.ingredient.grants;

import com.jaltevel.kos.ext.dispense.pipeline.ingredient.IngredientNozzlePipeline;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.ops.PumpOp;

/**
 * Grant manager that refuses an op whose pump is locked in the PumpEventService by another
 * pipeline than the op's own; it holds nothing, so releaseGrants does nothing.
 */
public class LockGrantManager implements PumpOpGrantManager
{
	@Override
	public boolean acquireGrants( PumpOp op )
	{
		IngredientNozzlePipeline pipeline = op.getIntent().getPipeline();
		return !pipeline.getPumpEventService().isLocked( pipeline, op.getPump() );
	}

	@Override
	public void releaseGrants( PumpOp op )
	{
	}
}
