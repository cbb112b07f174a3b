/*
 * Told by CartridgeAgitator each time agitation starts or stops.
 */
package com.jaltevel.kos.ext.freestyle.service.cartridgeagitation;

public interface CartridgeAgitatorListener {

	void onAgitatorStart(CartridgeAgitator agitator);

	void onAgitatorStop(CartridgeAgitator agitator);
}
