package com.jaltevel.kos.ext.dispense.pipeline.beverage;

import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.ext.dispense.Pour;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This object represents a dispense sequence initiated by the user.
 * It extends the generic Pour interface with the FutureWork object of the pour.
 * It also contains the sequence description object for the pour.
 */
public class BeveragePour implements Pour {

	private FutureWork future;
	private BeveragePourSequence seq;
	private Map<String, Object> userData = new ConcurrentHashMap<>();

	/**
	 * Pairs the FutureWork that runs the dispense with the sequence it was built from.
	 */
	public BeveragePour(final FutureWork future, final BeveragePourSequence seq) {
		this.future = future;
		this.seq = seq;
	}

	public void cancel(final String reason) {
		future.cancel(reason);
	}

	/**
	 * Abort takes a reason string, like cancel; the two stay separate entry points.
	 */
	public void abort(final String reason) {
		future.abort(reason);
	}

	public void setUserData(final String key, final Object data) {
		userData.put(key, data);
	}

	public Object getUserData(final String key) {
		return userData.get(key);
	}

	public Object removeUserData(final String key) {
		return userData.remove(key);
	}

	public FutureWork getFuture() {
		return future;
	}

	public BeveragePourSequence getSeq() {
		return seq;
	}

	/**
	 * The map accessors expose the whole user data store, while the keyed methods above work on
	 * one entry at a time.
	 */
	public Map<String, Object> getUserData() {
		return userData;
	}

	public void setFuture(final FutureWork future) {
		this.future = future;
	}

	public void setSeq(final BeveragePourSequence seq) {
		this.seq = seq;
	}

	public void setUserData(final Map<String, Object> userData) {
		this.userData = userData;
	}

}
