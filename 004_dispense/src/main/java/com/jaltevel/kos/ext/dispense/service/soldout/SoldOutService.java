package com.jaltevel.kos.ext.dispense.service.soldout;

import com.jaltevel.kos.commons.core.service.AbstractService;
import com.jaltevel.kos.ext.dispense.Container;
import com.jaltevel.kos.ext.dispense.ContainerSlice;
import com.jaltevel.kos.ext.dispense.Holder;

public class SoldOutService extends AbstractService {

	public static final String 	REASON_soldOutOnInsert = "soldOutOnInsert";

	/**
	 * Private, so instances cannot be made with new outside this class.
	 */
	private SoldOutService() {}

	public boolean isContainerSoldOut(Container container) {
		return false;
	}

	public boolean isSliceSoldOut(ContainerSlice slice) {
		return false;
	}

	/**
	 * soldOut takes a slice or container directly; soldOutSlice and soldOutContainer take a Holder
	 * instead, and each returns the matching trouble type.
	 */
	public SliceSoldOutTrouble soldOut(ContainerSlice slice, String reason) {
		return null;
	}

	public SliceSoldOutTrouble soldOutSlice(Holder holder, String reason) {
		return null;
	}

	public ContainerSoldOutTrouble soldOut(Container container, String reason) {
		return null;
	}

	public ContainerSoldOutTrouble soldOutContainer(Holder holder, String reason) {
		return null;
	}
}
