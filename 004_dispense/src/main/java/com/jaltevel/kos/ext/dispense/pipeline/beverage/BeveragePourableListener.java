package com.jaltevel.kos.ext.dispense.pipeline.beverage;

/**
 * Individual pour events for a sequence of pours
 */
public interface BeveragePourableListener extends BeveragePipelineListener {

	/**
	 * Called for each pourable in one BeveragePour, so a single pour can produce several start and
	 * stop pairs.
	 */
	public void onBeveragePourableStart(BeverageNozzlePipeline pipeline, BeveragePour pour, Pourable pourable);

	public void onBeveragePourableStop(BeverageNozzlePipeline pipeline, BeveragePour pour, Pourable pourable);

}
