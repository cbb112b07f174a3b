/*
 * Single-slice container for one ingredient that reports itself locked but not intrinsic.
 */
package com.jaltevel.kos.ext.dispense;

public class LockedContainer extends Container {

	public LockedContainer( String id, String ingredientId ) {
		super(id, new ContainerSlice(ingredientId));
	}

	@Override
	public boolean isLocked() {return true;}
}
