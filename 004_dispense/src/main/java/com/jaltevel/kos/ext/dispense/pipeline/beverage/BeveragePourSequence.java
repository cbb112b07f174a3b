package com.jaltevel.kos.ext.dispense.pipeline.beverage;

import com.jaltevel.kos.commons.util.KosUtil;
import com.jaltevel.kos.commons.util.UserDataAware;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This class contains the context for a given beverage sequence, independent of how many individual
 * pourable objects are assembled.  It also provides a generic user data mechanism to allow other
 * services to collect associated data with the sequence or pour.
 */
public class BeveragePourSequence implements UserDataAware {

	private final String id = UUID.randomUUID().toString();
	private final Map<String, Object> userData = new ConcurrentHashMap<>();
	private double limitVolume;
	private boolean limited;
	final List<Pourable> pourables;
	FutureWork future;
	long startTime;
	long endTime;

	BeveragePourSequence(final List<Pourable> pourables) {
		this.pourables = pourables;
	}

	/**
	 * Milliseconds from the start to the end, or to now while pouring.
	 */
	public int getDuration() {
		return startTime == 0 ? 0 : (int) ((endTime == 0 ? KosUtil.currentTimeMs() : endTime) - startTime);
	}

	/**
	 * This is the same FutureWork type BeveragePour holds, tying the sequence to its running work.
	 */
	public FutureWork getFuture() {
		return future;
	}

	public double getTotalVolume() {
		return pourables.stream().mapToDouble(Pourable::getEffectiveVolume).sum();
	}

	public double getLimitVolume() {
		return limitVolume;
	}

	/**
	 * Set and disable are separate calls, so clearing a limit does not depend on any particular
	 * volume value.
	 */
	public void setLimitVolume(final double limitVolume) {
		this.limitVolume = limitVolume;
		limited = true;
	}

	/**
	 * Disables the currently set limit volume.
	 */
	public void disableLimitVolume() {
		limited = false;
	}

	/**
	 * The total volume, capped by the limit volume while one is set.
	 */
	public double getEffectiveVolume() {
		return limited ? Math.min(limitVolume, getTotalVolume()) : getTotalVolume();
	}

	/**
	 * This user data belongs to the whole sequence, not to a single pourable.
	 */
	public void setUserData(final String key, final Object data) {
		userData.put(key, data);
	}

	public Object getUserData(final String key) {
		return userData.get(key);
	}

	public Object removeUserData(final String key) {
		return userData.remove(key);
	}

	public String getId() {
		return id;
	}

	/**
	 * Start and end times are longs, unlike the int duration.
	 */
	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	}
