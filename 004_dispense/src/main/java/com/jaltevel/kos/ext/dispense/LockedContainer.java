package com.jaltevel.kos.ext.dispense;

/**
 * Container that holds a single ingredient and reports itself as locked.
 */
public class LockedContainer extends Container {

	public LockedContainer( String id, String ingredientId ) {
		super(null, (ContainerSlice) null);
	}

	@Override
	public boolean isLocked() {return false;}
}
