package com.jaltevel.kos.ext.dispense.troubles;

import com.jaltevel.kos.commons.core.service.trouble.Trouble;
import com.jaltevel.kos.commons.core.service.trouble.TroubleIface;

/**
 * A mix in interface for {@link Trouble}, that is associated with holders.
 *
 */
public interface HolderTroubleIface extends TroubleIface {

	/**
	 * Called on an existing Trouble to attach this mixin; reached only as
	 * HolderTroubleIface.addIface.
	 */
	static void addIface(Trouble trouble) {
		trouble.addIface("holder");
	}

	String[] getHolderPaths();

    String[] getHolderNames();
}
