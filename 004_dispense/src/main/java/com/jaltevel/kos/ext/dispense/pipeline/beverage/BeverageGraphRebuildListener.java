package com.jaltevel.kos.ext.dispense.pipeline.beverage;

/**
 * B&ID Graph rebuild trigger
 */
public interface BeverageGraphRebuildListener extends BeveragePipelineListener {
	
	/**
	 * Graph rebuild is beginning shortly 
	 */
	public void onBeverageGraphRebuild(BeverageNozzlePipeline pipeline);
	
	}
