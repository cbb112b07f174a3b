package com.jaltevel.kos.ext.freestyle.service.cartridgeagitation;

import com.jaltevel.kos.commons.core.dispatcher.annotations.ApiController;
import com.jaltevel.kos.commons.core.dispatcher.annotations.ApiEndpoint;
import com.jaltevel.kos.commons.core.service.config.BeanChanges;
import com.jaltevel.kos.commons.core.service.config.ConfigAware;
import com.jaltevel.kos.commons.core.service.handle.Handle;
import com.jaltevel.kos.commons.core.service.state.StateAware;
import com.jaltevel.kos.commons.util.ListenerList;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.commons.util.ready.ReadyBean;
import com.jaltevel.kos.ext.dispense.Container;
import com.jaltevel.kos.ext.dispense.Holder;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.service.insertion.InsertionHolderListener;
import com.jaltevel.kos.ext.dispense.service.nozzle.NozzlePipeline;
import com.jaltevel.kos.ext.dispense.service.pumpevent.PumpLockListener;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.cartridgeagitator.CartridgeAgitatorState;

@ApiController(base = "@path", title = "Cartridge agitator", desc = "Services for a particular cartridge agitator.")
public class CartridgeAgitator extends ReadyBean implements ConfigAware<CartridgeAgitatorConfig>, StateAware<CartridgeAgitatorState>, PumpLockListener,
		InsertionHolderListener {

	/**
	 * Supervises one agitator on the given board; homeSensor records whether the hardware has a
	 * home sensor, as reported by isHomeSensor.
	 */
	public CartridgeAgitator(String name, CartridgeAgitatorAware board, boolean homeSensor) {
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
	}

	/**
	 * Counterpart to pause; the reason is passed so a resume can be matched to the pause that used
	 * the same reason.
	 */
	public void resume(Object reason) {
	}

	/**
	 * @return true if the agitator has a homed sensor and it is in the open
	 *         position.
	 */
	public boolean isHomed() {
		return false;
	}

	/**
	 * Exposed as a POST endpoint relative to this agitator's path; returns the work that runs the
	 * test so callers can track its completion.
	 */
	@ApiEndpoint(POST = "/test", desc = "Run an agitation test.")
	public FutureWork testAgitation() {
		return null;

	}

	/**
	 * Called when the bound CartridgeAgitatorConfig changes; the changes describe which properties
	 * were updated.
	 */
	@Override
	public void onConfigChanged(BeanChanges changes) {
	}

	@Override
	public CartridgeAgitatorState getState() {
		return null;
	}

	/**
	 * Pump lock and unlock notifications arrive through PumpLockListener for the given nozzle
	 * pipeline and pump.
	 */
	@Override
	public void onPumpLock(NozzlePipeline pipeline, Pump<?> pump) {
	}

	@Override
	public void onPumpUnlock(NozzlePipeline pipeline, Pump<?> pump) {
	}

	/**
	 * Insertion callbacks arrive through InsertionHolderListener with the container and the
	 * holders it occupies.
	 */
	@Override
	public void onContainerInsertStart(Container container, Holder[] holders) {
	}

	@Override
	public void onContainerRemove(Container container, Holder[] holders) {
	}

	@Override
	public CartridgeAgitatorConfig getConfig() {
		return null;
	}

	@Override
	public void setConfig(CartridgeAgitatorConfig config) {
	}

	public Handle getHandle() {
		return null;
	}

	/**
	 * Listeners registered here receive CartridgeAgitatorListener start and stop notifications for
	 * this agitator.
	 */
	public ListenerList<CartridgeAgitatorListener> getListeners() {
		return null;
	}

	/**
	 * Reports the homeSensor flag given to the constructor; isHomed depends on this sensor being
	 * present.
	 */
	public boolean isHomeSensor() {
		return false;
	}
}
