/*
 * Single-slice container for one ingredient that reports itself both intrinsic and locked.
 */
package com.jaltevel.kos.ext.dispense;

public class IntrinsicContainer extends Container {

	public IntrinsicContainer( String id, String ingredientId ) {
		super(id, new ContainerSlice(ingredientId));
	}

	@Override
	public boolean isIntrinsic() {return true;}

	@Override
	public boolean isLocked() {return true;}
}
