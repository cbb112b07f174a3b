package com.jaltevel.kos.ext.dispense.pipeline.ingredient.grants;

import java.util.List;

/**
 * Grants arrive as plain name strings, not as PumpOp.Grant objects.
 */
public interface PumpOpLimitAware
{
	public boolean checkPumpOpLimits( List<String> grants );
}
