package com.jaltevel.kos.ext.dispense.service.soldout;

import com.jaltevel.kos.ext.dispense.ContainerSlice;
import com.jaltevel.kos.ext.dispense.service.insertion.troubles.ContainerSliceTrouble;

/**
 * Tagged SoldOutAware so sold-out slice troubles can be found by type.
 */
public class SliceSoldOutTrouble extends ContainerSliceTrouble implements SoldOutAware {

	public SliceSoldOutTrouble(ContainerSlice slice, String reason) {
		super(slice, null);
	}
}
