/*
 * Lets an assembly veto limited ops by the pump paths they would run together.
 */
package com.jaltevel.kos.ext.dispense.pipeline.ingredient.grants;

import java.util.List;

public interface PumpOpLimitAware
{
	/**
	 * Gets the paths of running limited ops plus the one asking to start.
	 */
	public boolean checkPumpOpLimits( List<String> pumpPaths );
}
