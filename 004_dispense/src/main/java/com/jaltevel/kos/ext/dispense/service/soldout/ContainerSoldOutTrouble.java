package com.jaltevel.kos.ext.dispense.service.soldout;

import com.jaltevel.kos.ext.dispense.Container;
import com.jaltevel.kos.ext.dispense.ContainerSlice;
import com.jaltevel.kos.ext.dispense.service.insertion.troubles.ContainerTrouble;

/**
 * Tagged SoldOutAware so sold-out container troubles can be found by type.
 */
public class ContainerSoldOutTrouble extends ContainerTrouble implements SoldOutAware {

	final Container container;

	public ContainerSoldOutTrouble(Container container, String reason) {
		super(container, null);
		this.container = container;
		setReason(reason);
	}

	@Override
	public boolean isSoldOut() {
		return true;
	}

	/**
	 * Every slice of the container reports sold out while this trouble is added; SoldOutService
	 * clears them on removal.
	 */
	@Override
	public void onAdded() {
		super.onAdded();
		for (ContainerSlice slice : container.getSlices()) {
			slice.setSoldOut(true);
		}
	}
}
