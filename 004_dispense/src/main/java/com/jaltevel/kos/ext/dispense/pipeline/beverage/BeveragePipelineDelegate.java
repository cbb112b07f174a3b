package com.jaltevel.kos.ext.dispense.pipeline.beverage;

/**
 * Delegate to the pipeline within the extension
 */
public interface BeveragePipelineDelegate {

	public double getMaxPourVolume();
	
	/**
	 * The default method means a delegate only has to supply the max pour volume, and fixed
	 * volumes by name are optional.
	 */
	public default double getFixedVolumeByName(final String name) {
	return 0.0;
	}
	
	}
