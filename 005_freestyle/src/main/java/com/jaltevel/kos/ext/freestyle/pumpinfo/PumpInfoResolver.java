/*
 * Lets an implementation change a PumpInfo in place, such as DefaultPumpInfoResolver renaming
 * pumps or replacing their category.
 */
package com.jaltevel.kos.ext.freestyle.pumpinfo;

public interface PumpInfoResolver
{
	public void resolve (PumpInfo pumpInfo);
}
