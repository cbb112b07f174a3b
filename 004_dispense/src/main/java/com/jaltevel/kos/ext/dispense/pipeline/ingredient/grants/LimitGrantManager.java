package com.jaltevel.kos.ext.dispense.pipeline.ingredient.grants;

import com.jaltevel.kos.ext.dispense.PumpBoard;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.ops.PumpOp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Grant manager for ops that carry the PumpOp.GRANT_LIMIT grant: such an op runs only while the
 * pump paths of all the limited ops, its own included, pass checkPumpOpLimits of its pump's board
 * and assembly. Until they do, acquireGrants waits; it returns false only when the waiting op is
 * interrupted. releaseGrants frees the op's place.
 */
public class LimitGrantManager implements PumpOpGrantManager
{
	private final Map<PumpOp, String> active = new LinkedHashMap<>();

	@Override
	public synchronized boolean acquireGrants( PumpOp op )
	{
		if ( op.getGrants( PumpOp.GRANT_LIMIT ).isEmpty() )
		{
			return true;
		}
		PumpBoard board = op.getPump().getBoard();
		String path = op.getPump().getHandle().getPath();
		try
		{
			while ( !fits( board, path ) )
			{
				wait();
			}
		}
		catch ( InterruptedException e )
		{
			return false;
		}
		active.put( op, path );
		return true;
	}

	@Override
	public synchronized void releaseGrants( PumpOp op )
	{
		if ( active.remove( op ) != null )
		{
			notifyAll();
		}
	}

	private boolean fits( PumpBoard board, String path )
	{
		List<String> paths = new ArrayList<>( active.values() );
		paths.add( path );
		return board.checkPumpOpLimits( paths )
				&& ( !( board.getAssembly() instanceof PumpOpLimitAware assembly ) || assembly.checkPumpOpLimits( paths ) );
	}
}
