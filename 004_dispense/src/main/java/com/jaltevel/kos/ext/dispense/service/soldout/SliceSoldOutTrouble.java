package com.jaltevel.kos.ext.dispense.service.soldout;

import com.jaltevel.kos.ext.dispense.ContainerSlice;
import com.jaltevel.kos.ext.dispense.service.insertion.troubles.ContainerSliceTrouble;

/**
 * Tagged SoldOutAware so sold-out slice troubles can be found by type.
 */
public class SliceSoldOutTrouble extends ContainerSliceTrouble implements SoldOutAware {

	public SliceSoldOutTrouble(ContainerSlice slice, String reason) {
		super(slice, null);
		setReason(reason);
	}

	@Override
	public boolean isSoldOut() {
		return true;
	}

	/**
	 * The slice reports sold out while this trouble is added; SoldOutService clears it on removal.
	 */
	@Override
	public void onAdded() {
		super.onAdded();
		getSlice().setSoldOut(true);
	}
}
