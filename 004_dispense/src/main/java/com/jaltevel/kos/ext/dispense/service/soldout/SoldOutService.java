/*
 * Works out sold-out state from the troubles currently held by TroubleService rather than from
 * stored flags. A slice is sold out while any SoldOutAware trouble reporting isSoldOut targets
 * that slice or its container. The soldOut methods add slice or container troubles, whose onAdded
 * sets the slice flags. When such a trouble is removed, each slice it covered has its flag
 * recomputed, so a slice still covered by another sold-out trouble stays sold out.
 */
package com.jaltevel.kos.ext.dispense.service.soldout;

import com.jaltevel.kos.commons.core.service.AbstractService;
import com.jaltevel.kos.commons.core.service.trouble.Trouble;
import com.jaltevel.kos.commons.core.service.trouble.TroubleAware;
import com.jaltevel.kos.commons.core.service.trouble.TroubleService;
import com.jaltevel.kos.ext.dispense.Container;
import com.jaltevel.kos.ext.dispense.ContainerSlice;
import com.jaltevel.kos.ext.dispense.Holder;
import com.jaltevel.kos.ext.dispense.service.insertion.troubles.ContainerSliceTrouble;
import com.jaltevel.kos.ext.dispense.service.insertion.troubles.ContainerTrouble;

import java.util.Arrays;
import java.util.Objects;

public class SoldOutService extends AbstractService implements TroubleAware {

	public static final String 	REASON_soldOutOnInsert = "soldOutOnInsert";

	private SoldOutService() {}

	/**
	 * Sold out once every slice is, as Container.isSoldOut.
	 */
	public boolean isContainerSoldOut(Container container) {
		// An empty slice array makes allMatch return true, so a container without slices counts as
		// sold out.
		return Arrays.stream(container.getSlices()).allMatch(this::isSliceSoldOut);
	}

	/**
	 * Sold out while a sold-out trouble is on the slice or on its whole container.
	 */
	public boolean isSliceSoldOut(ContainerSlice slice) {
		// A slice trouble matches only that same slice object; a container trouble matches by
		// equal container id, so it covers every slice of that container.
		return getCtx().getBean(TroubleService.class).getTroubles().stream().anyMatch(trouble -> trouble instanceof SoldOutAware aware
				&& aware.isSoldOut() && (trouble instanceof ContainerSliceTrouble sliceTrouble ? sliceTrouble.getSlice() == slice
				: trouble instanceof ContainerTrouble containerTrouble
				&& Objects.equals(containerTrouble.getContainerId(), slice.getContainer().getId())));
	}

	public SliceSoldOutTrouble soldOut(ContainerSlice slice, String reason) {
		return (SliceSoldOutTrouble) getCtx().getBean(TroubleService.class).add(new SliceSoldOutTrouble(slice, reason));
	}

	public SliceSoldOutTrouble soldOutSlice(Holder holder, String reason) {
		return soldOut(holder.getSlice(), reason);
	}

	public ContainerSoldOutTrouble soldOut(Container container, String reason) {
		return (ContainerSoldOutTrouble) getCtx().getBean(TroubleService.class).add(new ContainerSoldOutTrouble(container, reason));
	}

	public ContainerSoldOutTrouble soldOutContainer(Holder holder, String reason) {
		return soldOut(holder.getContainer(), reason);
	}

	/**
	 * A removed sold-out trouble clears the flag of each slice it covered that no other sold-out
	 * trouble still covers.
	 */
	@Override
	public void onTroubleRemoved(Trouble trouble) {
		// Troubles of any other kind give an empty array, so nothing changes.
		ContainerSlice[] slices = trouble instanceof SliceSoldOutTrouble t ? new ContainerSlice[] {t.getSlice()}
				: trouble instanceof ContainerSoldOutTrouble t ? t.container.getSlices() : new ContainerSlice[0];
		for (ContainerSlice slice : slices) {
			// Example: if a slice trouble and a container trouble both cover this slice, removing
			// the slice trouble leaves the flag true.
			slice.setSoldOut(isSliceSoldOut(slice));
		}
	}

	@Override
	public void onTroubleAdded(Trouble trouble) {}

	@Override
	public void onTroubleResolved(Trouble trouble, boolean done) {}
}
