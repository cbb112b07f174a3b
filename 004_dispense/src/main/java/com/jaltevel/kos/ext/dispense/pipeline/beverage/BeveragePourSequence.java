package com.jaltevel.kos.ext.dispense.pipeline.beverage;

import com.jaltevel.kos.commons.util.UserDataAware;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;

/**
 * This class contains the context for a given beverage sequence, independent of how many individual
 * pourable objects are assembled.  It also provides a generic user data mechanism to allow other
 * services to collect associated data with the sequence or pour.
 */
public class BeveragePourSequence implements UserDataAware {

	public int getDuration() {
		return 0;
	}

	/**
	 * This is the same FutureWork type BeveragePour holds, tying the sequence to its running work.
	 */
	public FutureWork getFuture() {
		return null;
	}

	public double getTotalVolume() {
		return 0.0;
	}

	public double getLimitVolume() {
		return 0.0;
	}

	/**
	 * Set and disable are separate calls, so clearing a limit does not depend on any particular
	 * volume value.
	 */
	public void setLimitVolume(final double limitVolume) {
	}

	/**
	 * Disables the currently set limit volume.
	 */
	public void disableLimitVolume() {
	}

	public double getEffectiveVolume() {
		return 0.0;
	}

	/**
	 * This user data belongs to the whole sequence, not to a single pourable.
	 */
	public void setUserData(final String key, final Object data) {
	}

	public Object getUserData(final String key) {
		return null;
	}

	public Object removeUserData(final String key) {
		return null;
	}

	public String getId() {
		return null;
	}

	/**
	 * Start and end times are longs, unlike the int duration.
	 */
	public long getStartTime() {
		return 0;
	}

	public long getEndTime() {
		return 0;
	}

	}
