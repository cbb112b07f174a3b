package com.jaltevel.kos.ext.dispense.troubles;

import com.jaltevel.kos.commons.core.service.trouble.Trouble;
import com.jaltevel.kos.commons.core.service.trouble.TroubleIface;

/**
 * A mixin interface for {@link Trouble}, that is associated with {@link Nozzle nozzles}.
 *
 */
public interface NozzleTroubleIface extends TroubleIface {

	/**
	 * Static, so PumpTroubleIface has its own addIface instead of inheriting this one.
	 */
	static void addIface(Trouble trouble) {
		trouble.addIface("nozzle");
	}

	String getNozzlePath();
}
