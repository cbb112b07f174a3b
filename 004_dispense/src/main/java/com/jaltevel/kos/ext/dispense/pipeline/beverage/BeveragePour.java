package com.jaltevel.kos.ext.dispense.pipeline.beverage;

import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.ext.dispense.Pour;

import java.util.Map;

/**
 * This object represents a dispense sequence initiated by the user.
 * It extends the generic Pour interface with the FutureWork object of the pour.
 * It also contains the sequence description object for the pour.
 */
public class BeveragePour implements Pour {

	/**
	 * Pairs the FutureWork that runs the dispense with the sequence it was built from.
	 */
	public BeveragePour(final FutureWork future, final BeveragePourSequence seq) {
	}

	public void cancel(final String reason) {
	}

	/**
	 * Abort takes a reason string, like cancel; the two stay separate entry points.
	 */
	public void abort(final String reason) {
	}

	public void setUserData(final String key, final Object data) {
	}

	public Object getUserData(final String key) {
		return null;
	}

	public Object removeUserData(final String key) {
		return null;
	}

	public FutureWork getFuture() {
		return null;
	}

	public BeveragePourSequence getSeq() {
		return null;
	}

	/**
	 * The map accessors expose the whole user data store, while the keyed methods above work on
	 * one entry at a time.
	 */
	public Map<String, Object> getUserData() {
		return null;
	}

	public void setFuture(final FutureWork future) {
	}

	public void setSeq(final BeveragePourSequence seq) {
	}

	public void setUserData(final Map<String, Object> userData) {
	}

}
