/*
 * Mixin for pump troubles; addIface tags a trouble as both nozzle and pump, matching the
 * NozzleTroubleIface it extends.
 */
package com.jaltevel.kos.ext.dispense.troubles;

import com.jaltevel.kos.commons.core.service.trouble.Trouble;

public interface PumpTroubleIface extends NozzleTroubleIface {

	static void addIface(Trouble trouble) {
		NozzleTroubleIface.addIface(trouble);
		trouble.addIface("pump");
	}

	String getPumpPath();
	String getIngredientId();
}
