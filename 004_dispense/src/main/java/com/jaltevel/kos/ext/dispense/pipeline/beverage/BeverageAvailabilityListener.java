package com.jaltevel.kos.ext.dispense.pipeline.beverage;

import com.jaltevel.kos.ext.dispense.pipeline.beverage.graph.GraphAvailability;

/**
 * Beverage availability state change
 */
public interface BeverageAvailabilityListener extends BeveragePipelineListener {

	/**
	 * Beverage node is now available or unavailable 
	 */
	public void onBeverageAvailabilityChanged(BeverageNozzlePipeline pipeline, GraphAvailability availability);
	
}
