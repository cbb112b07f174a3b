/*
 * Called by PumpEventService.replacePump before the pump's path is published.
 */
package com.jaltevel.kos.ext.dispense.service.pumpevent;

import com.jaltevel.kos.ext.dispense.Pump;

public interface ReplacePumpListener extends PumpListener {

	void onPumpReplaced(Pump<?> pump);
}
