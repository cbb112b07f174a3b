package com.jaltevel.kos.ext.dispense.service.soldout;

import com.jaltevel.kos.ext.dispense.Container;
import com.jaltevel.kos.ext.dispense.service.insertion.troubles.ContainerTrouble;

/**
 * Tagged SoldOutAware so sold-out container troubles can be found by type.
 */
public class ContainerSoldOutTrouble extends ContainerTrouble implements SoldOutAware {

	public ContainerSoldOutTrouble(Container container, String reason) {
		super(container, null);
	}
}
