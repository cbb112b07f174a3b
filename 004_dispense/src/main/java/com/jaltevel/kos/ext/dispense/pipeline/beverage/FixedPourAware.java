package com.jaltevel.kos.ext.dispense.pipeline.beverage;

/**
 * Pourable will contain split percent and delay setting
 */
public interface FixedPourAware {

	/**
	 * Returned as a double percent and an int delay, matching the builder's split overloads.
	 */
	public double getSplitPercent();

	public int getSplitDelay();

}
