/*
 * Notified by PumpEventService when a lock object is newly registered for a pump, and when that
 * lock is removed.
 */
package com.jaltevel.kos.ext.dispense.service.pumpevent;

import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.service.nozzle.NozzlePipeline;

public interface PumpLockListener extends PumpListener {

	void onPumpLock(NozzlePipeline pipeline, Pump<?> pump);
	void onPumpUnlock(NozzlePipeline pipeline, Pump<?> pump);
}
