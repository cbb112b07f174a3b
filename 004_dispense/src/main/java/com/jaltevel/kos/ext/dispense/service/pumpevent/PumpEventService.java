package com.jaltevel.kos.ext.dispense.service.pumpevent;

import com.jaltevel.kos.commons.core.service.AbstractService;
import com.jaltevel.kos.commons.core.service.trouble.TroubleService;
import com.jaltevel.kos.core.service.broker.MessageBroker;
import com.jaltevel.kos.ext.dispense.Holder;
import com.jaltevel.kos.ext.dispense.Pour;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.PumpTrouble;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.PumpIntent;
import com.jaltevel.kos.ext.dispense.service.nozzle.NozzlePipeline;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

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
	 * Reason of the trouble raised when a locked pump is started.
	 */
	public static final String REASON_errPumpLocked = "errPumpLocked";

	private record PumpLock(NozzlePipeline pipeline, Pump<?> pump) {
	}

	private final Map<Object, PumpLock> locks = new ConcurrentHashMap<>();
	private final Set<Pump<?>> running = ConcurrentHashMap.newKeySet();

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
		for (Map.Entry<Object, PumpLock> e : locks.entrySet()) {
			if (e.getValue().pump() == pump && e.getKey() != lock) {
				return false;
			}
		}
		if (locks.put(lock, new PumpLock(pipeline, pump)) == null) {
			if (isRunning(pump) && pipeline(pump) != pipeline) {
				pump.cancel(REASON_errPumpLocked);
			}
			getCtx().getBeans(PumpLockListener.class).forEach(l -> l.onPumpLock(pipeline, pump));
		}
		return true;
	}

	/**
	 * Unlocks a previously locked pump.
	 *
	 * @param lock the identifier to unlock. This must be identical to the one passed to
	 * 		{@link #lock(NozzlePipeline, Pump, Object)}.
	 */
	public void unlock(Object lock) {
		PumpLock l = locks.remove(lock);
		if (l != null) {
			getCtx().getBeans(PumpLockListener.class).forEach(x -> x.onPumpUnlock(l.pipeline(), l.pump()));
		}
	}

	/**
	 * Checks, if a lock is registered with the passed lock value.
	 * @param lock the lock to check.
	 * @return true if a lock with the passed value is registered. False if it is not.
	 */
	public boolean lockExists(Object lock) {
		return locks.containsKey(lock);
	}

	/**
	 * Checks if the pump is locked by another pipeline than the given one.
	 */
	public boolean isLocked(NozzlePipeline pipeline, Pump<?> pump) {
		return locks.values().stream().anyMatch(l -> l.pump() == pump && l.pipeline() != pipeline);
	}

	/**
	 * The pipeline of the pump's current ingredient pour, or null.
	 */
	private static NozzlePipeline pipeline(Pump<?> pump) {
		Pour pour = pump.getPour();
		return pour instanceof PumpIntent intent ? intent.getPipeline() : null;
	}

	/**
	 * Checks if the given pump is currently dispensing any ingredient.
	 *
	 * @param pump the pump to check.
	 * @return true if the pump is dispensing. False if not.
	 */
	public boolean isRunning(Pump<?> pump) {
		return running.contains(pump);
	}

	/**
	 * Starts the pump, allowing the dispensing of its ingredient.
	 *
	 * @param pump the pump to start.
	 */
	public void start(Pump<?> pump) {
		NozzlePipeline pipeline = pipeline(pump);
		if (isLocked(pipeline, pump)) {
			PumpTrouble trouble = new PumpTrouble(pump);
			trouble.setReason(REASON_errPumpLocked);
			getCtx().getBean(TroubleService.class).add(trouble);
			return;
		}
		pump.preStart();
		running.add(pump);
		getCtx().getBeans(PumpEventListener.class).forEach(l -> l.onPumpStart(pipeline, pump));
	}

	/**
	 * Stops a pump.
	 */
	public void stop(Pump<?> pump) {
		if (running.remove(pump)) {
			pump.postStop();
			getCtx().getBeans(PumpEventListener.class).forEach(l -> l.onPumpStop(pipeline(pump), pump));
		}
	}

	/**
	 * To be called, when a pump is replaced. This informs all {@link PumpListener}s about the replacement.
	 *
	 * @param pump the pump that was replaced.
	 */
	public void replacePump(Pump<?> pump) {
		getCtx().getBeans(ReplacePumpListener.class).forEach(l -> l.onPumpReplaced(pump));
		getCtx().getBean(MessageBroker.class).publish(TOPIC_REPLACE_PUMP, pump.getHandle().getPath());
	}

	/**
	 * To be called, when the line of a holder is replaced. This informs all {@link PumpListener}s about the replacement.
	 *
	 * @param holder the holder that was replaced.
	 */
	public void replaceLine(Holder holder) {
		getCtx().getBeans(ReplaceLineListener.class).forEach(l -> l.onLineReplaced(holder));
		getCtx().getBean(MessageBroker.class).publish(TOPIC_REPLACE_LINE, holder.getHandle().getPath());
	}
}
