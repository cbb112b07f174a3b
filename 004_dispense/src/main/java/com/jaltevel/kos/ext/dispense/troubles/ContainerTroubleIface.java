/*
 * Mixin for troubles tied to a container: addIface tags the trouble as container, and implementers
 * expose the container id and ingredients.
 */
package com.jaltevel.kos.ext.dispense.troubles;

import com.jaltevel.kos.commons.core.service.trouble.Trouble;
import com.jaltevel.kos.commons.core.service.trouble.TroubleIface;

public interface ContainerTroubleIface extends TroubleIface {

	static void addIface(Trouble trouble) {
		trouble.addIface("container");
	}

	String getContainerId();

	String[] getIngredients();
}
