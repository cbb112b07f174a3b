package com.jaltevel.kos.ext.dispense;

/**
 * One ingredient inside a container, placed at a position and linked to a holder.
 */
public class ContainerSlice {

	private final String ingredientId;
	private volatile boolean soldOut;
	int pos;
	Container container;
	Holder holder;

	public ContainerSlice( String ingredientId ) {
		this.ingredientId = ingredientId;
	}

	public boolean isSoldOut() {return soldOut;}

	/**
	 * Set by the sold out service.
	 */
	public void setSoldOut( boolean soldOut ) {this.soldOut = soldOut;}

	public String getIngredientId() {return ingredientId;}

	/**
	 * Set with the container by the Container constructor; the holder by Holder.setSlice.
	 */
	public int getPos() {return pos;}

	public Container getContainer() {return container;}

	public Holder getHolder() {return holder;}
}
