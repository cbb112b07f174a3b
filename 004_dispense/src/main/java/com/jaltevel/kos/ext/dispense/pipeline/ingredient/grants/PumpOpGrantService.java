package com.jaltevel.kos.ext.dispense.pipeline.ingredient.grants;

import com.jaltevel.kos.ext.dispense.pipeline.ingredient.ops.PumpOp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unlike PumpOpGrantManager, acquireGrants here returns void, so callers get no result from it.
 * An op a manager refuses has its future failed with REASON_errGrantRefused; a manager that makes
 * the op wait returns only when it grants.
 */
public class PumpOpGrantService
{
	public static final String REASON_errGrantRefused = "errGrantRefused";

	private final List<PumpOpGrantManager> managers = new CopyOnWriteArrayList<>();

	public void add( PumpOpGrantManager mgr )
	{
		managers.add( mgr );
	}

	public void acquireGrants( PumpOp op )
	{
		for ( PumpOpGrantManager mgr : managers )
		{
			if ( !mgr.acquireGrants( op ) )
			{
				op.getFuture().fail( REASON_errGrantRefused );
				return;
			}
		}
	}

	public void releaseGrants( PumpOp op )
	{
		for ( PumpOpGrantManager mgr : managers )
		{
			mgr.releaseGrants( op );
		}
	}
}
