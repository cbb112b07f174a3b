/*
 * Mixin for troubles tied to one container slice: addIface tags the trouble as containerSlice, and
 * implementers report the slice position.
 */
package com.jaltevel.kos.ext.dispense.troubles;

import com.jaltevel.kos.commons.core.service.trouble.Trouble;
import com.jaltevel.kos.commons.core.service.trouble.TroubleIface;

public interface ContainerSliceTroubleIface extends TroubleIface {

	static void addIface(Trouble trouble) {
		trouble.addIface("containerSlice");
	}

	int getSlicePos();
}
