/*
 * Receives PumpEventService start and stop notices with the pump and its pour's pipeline, which
 * may be null.
 */
package com.jaltevel.kos.ext.dispense.service.pumpevent;

import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.service.nozzle.NozzlePipeline;

public interface PumpEventListener extends PumpListener {

	void onPumpStart(NozzlePipeline pipeline, Pump<?> pump);

	void onPumpStop(NozzlePipeline pipeline, Pump<?> pump);
}
