package com.jaltevel.kos.ext.dispense.pipeline.beverage;

/**
 * Placeholder to schedule delays between background pours within standard dispense sequences
 */
public class DelayPourable extends Pourable {

	private int delay;

	public DelayPourable(final int delay) {
		this.delay = delay;
	}

	/**
	 * A delay holds a gap in the sequence and dispenses nothing, hence the override of volume.
	 */
	@Override
	public double getVolume() {
		return 0.0;
	}

	public int getDelay() {
		return delay;
	}

	public void setDelay(final int delay) {
		this.delay = delay;
	}

}
