/*
 * Contract each grant manager fulfils: grant or refuse an op before it starts, and release it
 * after.
 */
package com.jaltevel.kos.ext.dispense.pipeline.ingredient.grants;

import com.jaltevel.kos.ext.dispense.pipeline.ingredient.ops.PumpOp;

public interface PumpOpGrantManager
{
	/**
	 * False refuses the op, and the grant service then fails the op's future.
	 */
	public boolean acquireGrants( PumpOp op );

	public void releaseGrants( PumpOp op );
}
