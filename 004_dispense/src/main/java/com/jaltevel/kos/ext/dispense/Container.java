package com.jaltevel.kos.ext.dispense;

/**
 * Physical container that holds one or more ingredient slices under a single id.
 */
public class Container {

	public Container( String id, ContainerSlice slice ) {}

	public Container( String id, ContainerSlice[] slices ) {}

	public String getId() {return null;}

	public void setId( String id ) {}

	public String[] getIngredientIds() {return null;}

	public String getFirstIngredientId() {return null;}

	public ContainerSlice[] getSlices() {return null;}

	/**
	 * pos selects one of the slices in this container.
	 */
	public ContainerSlice getSlice( int pos ) {return null;}

	/**
	 * Subclasses override this to mark containers that are built into the dispenser.
	 */
	public boolean isIntrinsic() {return false;}

	/**
	 * Subclasses override this to mark containers that are fixed in place.
	 */
	public boolean isLocked() {return false;}

	public long getInsertTime() {return 0;}

	public String getSource() {return null;}

	public void setSource( String source ) {}

	public String getMark() {return null;}

	public void setMark( String mark ) {}

	public boolean isSoldOut() {return false;}
}
