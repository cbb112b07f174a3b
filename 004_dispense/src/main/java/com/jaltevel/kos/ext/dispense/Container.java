package com.jaltevel.kos.ext.dispense;

import com.jaltevel.kos.commons.util.KosUtil;

import java.util.Arrays;

/**
 * Physical container that holds one or more ingredient slices under a single id.
 */
public class Container {

	private final ContainerSlice[] slices;
	private final long insertTime = KosUtil.currentTimeMs();
	private String id;
	private String source;
	private String mark;

	public Container( String id, ContainerSlice slice ) {
		this(id, new ContainerSlice[] {slice});
	}

	/**
	 * Each slice gets its index as position and this container as its owner.
	 */
	public Container( String id, ContainerSlice[] slices ) {
		this.id = id;
		this.slices = slices;
		for (int i = 0; i < slices.length; i++) {
			slices[i].pos = i;
			slices[i].container = this;
		}
	}

	public String getId() {return id;}

	public void setId( String id ) {this.id = id;}

	public String[] getIngredientIds() {return Arrays.stream(slices).map(ContainerSlice::getIngredientId).toArray(String[]::new);}

	public String getFirstIngredientId() {return slices[0].getIngredientId();}

	public ContainerSlice[] getSlices() {return slices;}

	/**
	 * pos selects one of the slices in this container.
	 */
	public ContainerSlice getSlice( int pos ) {return slices[pos];}

	/**
	 * Subclasses override this to mark containers that are built into the dispenser.
	 */
	public boolean isIntrinsic() {return false;}

	/**
	 * Subclasses override this to mark containers that are fixed in place.
	 */
	public boolean isLocked() {return false;}

	/**
	 * The container is made when it is detected for insertion, so this is its creation time.
	 */
	public long getInsertTime() {return insertTime;}

	public String getSource() {return source;}

	public void setSource( String source ) {this.source = source;}

	public String getMark() {return mark;}

	public void setMark( String mark ) {this.mark = mark;}

	/**
	 * Sold out once every slice is sold out.
	 */
	public boolean isSoldOut() {return Arrays.stream(slices).allMatch(ContainerSlice::isSoldOut);}
}
