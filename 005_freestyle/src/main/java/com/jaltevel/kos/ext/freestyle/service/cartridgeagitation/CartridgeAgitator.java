package com.jaltevel.kos.ext.freestyle.service.cartridgeagitation;

import com.jaltevel.kos.commons.core.dispatcher.annotations.ApiController;
import com.jaltevel.kos.commons.core.dispatcher.annotations.ApiEndpoint;
import com.jaltevel.kos.commons.core.service.config.BeanChanges;
import com.jaltevel.kos.commons.core.service.config.ConfigAware;
import com.jaltevel.kos.commons.core.service.handle.Handle;
import com.jaltevel.kos.commons.core.service.state.StateAware;
import com.jaltevel.kos.commons.util.KosUtil;
import com.jaltevel.kos.commons.util.ListenerList;
import com.jaltevel.kos.commons.util.concurrent.future.FutureEvent;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.commons.util.ready.ReadyBean;
import com.jaltevel.kos.ext.dispense.Container;
import com.jaltevel.kos.ext.dispense.Holder;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.service.insertion.InsertionHolderListener;
import com.jaltevel.kos.ext.dispense.service.nozzle.NozzlePipeline;
import com.jaltevel.kos.ext.dispense.service.pumpevent.PumpLockListener;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.CANBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.AbstractCANSubNode;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.cartridgeagitator.CartridgeAgitatorState;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.cartridgeagitator.CartridgeAgitatorSubNode;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.function.Consumer;

@ApiController(base = "@path", title = "Cartridge agitator", desc = "Services for a particular cartridge agitator.")
public class CartridgeAgitator extends ReadyBean implements ConfigAware<CartridgeAgitatorConfig>, StateAware<CartridgeAgitatorState>, PumpLockListener,
		InsertionHolderListener {

	/**
	 * Number of the agitator's sub-node on its board, free on every CartridgeAgitatorAware board.
	 */
	private static final int SUBNODE = 9;

	/**
	 * Reasons: a test whose agitator has a home sensor but is not homed after the test wait; a
	 * requested agitation given up for a newer request or because its container was removed.
	 */
	public static final String REASON_errNotHomed = "errNotHomed";
	public static final String REASON_withdrawn = "withdrawn";

	private final Handle handle;
	private final CANBoard<?> board;
	private final CartridgeAgitatorSubNode subNode;
	private final boolean homeSensor;
	private final ListenerList<CartridgeAgitatorListener> listeners = new ListenerList<>();
	private final Set<Object> pauseReasons = new HashSet<>();
	private CartridgeAgitatorConfig config;

	/**
	 * The requested agitation: who asked for it, its speed, the time still to agitate and what to
	 * tell when it ends (true when its time was served).
	 */
	private Object requester;
	private int rpm;
	private long remainingMs;
	private Consumer<Boolean> done;
	private long startMs;
	private ScheduledFuture<?> timer;

	/**
	 * Supervises one agitator on the given board; homeSensor records whether the hardware has a
	 * home sensor, as reported by isHomeSensor.
	 */
	public CartridgeAgitator(String name, CartridgeAgitatorAware board, boolean homeSensor) {
		handle = new Handle(null, name);
		this.board = (CANBoard<?>) board;
		subNode = new CartridgeAgitatorSubNode(this.board, SUBNODE);
		this.homeSensor = homeSensor;
		config = new CartridgeAgitatorConfig();
	}

	/**
	 * Stops the agitator and prevent it from starting up again.
	 *
	 * @param reason
	 *            the reason the agitator was paused.
	 * @param home
	 *            true if the agitator should be commanded to home.
	 */
	public void pause(Object reason, boolean home) {
		synchronized (this) {
			pauseReasons.add(reason);
			halt();
			if (home || config.isAlwaysHome()) {
				send(subNode::home);
			}
		}
	}

	/**
	 * Counterpart to pause; the reason is passed so a resume can be matched to the pause that used
	 * the same reason.
	 */
	public void resume(Object reason) {
		synchronized (this) {
			if (pauseReasons.remove(reason) && pauseReasons.isEmpty()) {
				run();
			}
		}
	}

	/**
	 * @return true if the agitator has a homed sensor and it is in the open
	 *         position.
	 */
	public boolean isHomed() {
		return homeSensor && subNode.readHomed();
	}

	/**
	 * Exposed as a POST endpoint relative to this agitator's path; returns the work that runs the
	 * test so callers can track its completion.
	 */
	@ApiEndpoint(POST = "/test", desc = "Run an agitation test.")
	public FutureWork testAgitation() {
		long ms = config.getTestDurationSec() * 1000L;
		FutureWork work = new FutureWork("testAgitation", ms + config.getTestWaitMs());
		work.setRunnable(w -> {
			AbstractCANSubNode.simBoard(board);
			// agitates at the maintenance speed, then waits for the agitator to come home
			request(w, config.getMaintenanceAgitationRpm(), ms, served -> {
				if (!served) {
					w.cancel(REASON_withdrawn);
				} else {
					KosUtil.scheduleCallback(() -> {
						if (!homeSensor || isHomed()) {
							w.success();
						} else {
							w.fail(REASON_errNotHomed);
						}
					}, config.getTestWaitMs());
				}
			});
		});
		work.append("stop", FutureEvent.TERMINATE, w -> withdraw(w));
		work.run();
		return work;

	}

	/**
	 * Called when the bound CartridgeAgitatorConfig changes; the changes describe which properties
	 * were updated.
	 */
	@Override
	public void onConfigChanged(BeanChanges changes) {
		synchronized (this) {
			if (!pauseReasons.isEmpty() && config.isAlwaysHome()) {
				send(subNode::home);
			}
		}
	}

	@Override
	public CartridgeAgitatorState getState() {
		return subNode.getState();
	}

	/**
	 * Pump lock and unlock notifications arrive through PumpLockListener for the given nozzle
	 * pipeline and pump.
	 * A locked pump of this agitator's board (replaced or cleaned) pauses the agitator until it is
	 * unlocked.
	 */
	@Override
	public void onPumpLock(NozzlePipeline pipeline, Pump<?> pump) {
		if (pump.getBoard() == board) {
			pause(pump, false);
		}
	}

	@Override
	public void onPumpUnlock(NozzlePipeline pipeline, Pump<?> pump) {
		resume(pump);
	}

	/**
	 * Insertion callbacks arrive through InsertionHolderListener with the container and the
	 * holders it occupies.
	 * A container inserted into holders with pumps on this agitator's board is agitated for the
	 * mandatory phase at the mandatory speed; its removal withdraws that.
	 */
	@Override
	public void onContainerInsertStart(Container container, Holder[] holders) {
		if (Arrays.stream(holders).flatMap(h -> h.getPumps().stream()).anyMatch(p -> p.getBoard() == board)) {
			request(container, config.getMandatoryAgitationRpm(), config.getMandatoryPhase().getAgitationSec() * 1000L, served -> {
			});
		}
	}

	@Override
	public void onContainerRemove(Container container, Holder[] holders) {
		withdraw(container);
	}

	@Override
	public CartridgeAgitatorConfig getConfig() {
		return config;
	}

	@Override
	public void setConfig(CartridgeAgitatorConfig config) {
		this.config = config;
	}

	public Handle getHandle() {
		return handle;
	}

	/**
	 * Listeners registered here receive CartridgeAgitatorListener start and stop notifications for
	 * this agitator.
	 */
	public ListenerList<CartridgeAgitatorListener> getListeners() {
		return listeners;
	}

	/**
	 * Reports the homeSensor flag given to the constructor; isHomed depends on this sensor being
	 * present.
	 */
	public boolean isHomeSensor() {
		return homeSensor;
	}

	/**
	 * Requests an agitation of ms at rpm, replacing an earlier request; it runs while not paused.
	 */
	private synchronized void request(Object requester, int rpm, long ms, Consumer<Boolean> done) {
		end(false);
		this.requester = requester;
		this.rpm = rpm;
		remainingMs = ms;
		this.done = done;
		getState().setAgitationRequested(true);
		run();
	}

	private synchronized void withdraw(Object requester) {
		if (requester == this.requester) {
			end(false);
		}
	}

	/**
	 * Starts the requested agitation for its remaining time unless paused or running.
	 */
	private void run() {
		if (requester == null || !pauseReasons.isEmpty() || getState().isAgitating()
				|| !send(() -> subNode.agitate(rpm, (int) remainingMs))) {
			return;
		}
		startMs = KosUtil.currentMonoMs();
		timer = KosUtil.scheduleCallback(this::complete, remainingMs);
		getState().setAgitating(true);
		listeners.forEach(l -> l.onAgitatorStart(this));
	}

	/**
	 * Stops a running agitation; the request keeps the time still to agitate.
	 */
	private void halt() {
		if (!getState().isAgitating()) {
			return;
		}
		timer.cancel(false);
		remainingMs -= KosUtil.currentMonoMs() - startMs;
		send(subNode::stop);
		getState().setAgitating(false);
		listeners.forEach(l -> l.onAgitatorStop(this));
	}

	private synchronized void complete() {
		if (getState().isAgitating()) {
			getState().setAgitating(false);
			listeners.forEach(l -> l.onAgitatorStop(this));
			end(true);
		}
	}

	private void end(boolean served) {
		if (requester == null) {
			return;
		}
		halt();
		Consumer<Boolean> d = done;
		requester = null;
		done = null;
		getState().setAgitationRequested(false);
		d.accept(served);
	}

	private interface Command {
		void run() throws IOException;
	}

	/**
	 * Sends a command to the sub-node; false when its board is not reached.
	 */
	private static boolean send(Command command) {
		try {
			command.run();
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
