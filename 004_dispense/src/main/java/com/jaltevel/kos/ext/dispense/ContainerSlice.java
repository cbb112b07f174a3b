package com.jaltevel.kos.ext.dispense;

/**
 * One ingredient inside a container, placed at a position and linked to a holder.
 */
public class ContainerSlice {

	public ContainerSlice( String ingredientId ) {}

	public boolean isSoldOut() {return false;}

	public String getIngredientId() {return null;}

	public int getPos() {return 0;}

	public Container getContainer() {return null;}

	public Holder getHolder() {return null;}
}
