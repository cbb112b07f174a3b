package com.jaltevel.kos.ext.dispense.service.pumpevent;

import com.jaltevel.kos.commons.core.service.AbstractService;
import com.jaltevel.kos.ext.dispense.Holder;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.service.nozzle.NozzlePipeline;

/**
 * A service dedicated to controlling the lifecycle of a pump.
 *
 */
public final class PumpEventService extends AbstractService {
	/**
	 * Topic names whose last segments match replacePump and replaceLine; keep each aligned with
	 * its method when renaming.
	 */
	public static final String TOPIC_REPLACE_PUMP = "/kos/pumpEvent/replacePump";
	public static final String TOPIC_REPLACE_LINE = "/kos/pumpEvent/replaceLine";

	/**
	 * Private, so code outside this class cannot create instances with new.
	 */
	private PumpEventService() {
	}

	/**
	 * Lock a pump to interrupt dispensing. Calling start on a locked pump will result in a trouble.
	 * A lock should be active while a pump is replaced or a pump cleaning cycle executes. A lock
	 * is reentrant meaning the same lock object can be locked again without causing a problem.<br/>
	 * A unlock with a wrong lock will not succeed.<br/>
	 *
	 * @param pipeline the pipeline which need to lock the pump. This pipeline will be ignored
	 * 			to avoid being interrupted.
	 * @param pump the pump to lock
	 * @param lock an identifier used for later unlock.
	 * @return true if the pump could be locked. False if there is a lock already.
	 */
	public boolean lock(NozzlePipeline pipeline, Pump<?> pump, Object lock) {
		return false;
	}

	/**
	 * Unlocks a previously locked pump.
	 *
	 * @param lock the identifier to unlock. This must be identical to the one passed to
	 * 		{@link #lock(NozzlePipeline, Pump, Object)}.
	 */
	public void unlock(Object lock) {
	}

	/**
	 * Checks, if a lock is registered with the passed lock value.
	 * @param lock the lock to check.
	 * @return true if a lock with the passed value is registered. False if it is not.
	 */
	public boolean lockExists(Object lock) {
		return false;
	}

	/**
	 * Checks if the given pump is currently dispensing any ingredient.
	 *
	 * @param pump the pump to check.
	 * @return true if the pump is dispensing. False if not.
	 */
	public boolean isRunning(Pump<?> pump) {
		return false;
	}

	/**
	 * Starts the pump, allowing the dispensing of its ingredient.
	 *
	 * @param pump the pump to start.
	 */
	public void start(Pump<?> pump) {
	}

	/**
	 * Stops a pump.
	 */
	public void stop(Pump<?> pump) {
	}

	/**
	 * To be called, when a pump is replaced. This informs all {@link PumpListener}s about the replacement.
	 *
	 * @param pump the pump that was replaced.
	 */
	public void replacePump(Pump<?> pump) {
	}

	/**
	 * To be called, when the line of a holder is replaced. This informs all {@link PumpListener}s about the replacement.
	 *
	 * @param holder the holder that was replaced.
	 */
	public void replaceLine(Holder holder) {
	}
}
