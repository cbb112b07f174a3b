package com.jaltevel.kos.ext.dispense.pipeline.beverage;

/**
 * All pour events for a sequence / pour
 */
public interface BeveragePourListener extends BeveragePipelineListener {

	/**
	 * Fires once per sequence; BeveragePourableListener fires once per pourable within it.
	 */
	public void onBeveragePourStart(BeverageNozzlePipeline pipeline, BeveragePour pour);

	public void onBeveragePourStop(BeverageNozzlePipeline pipeline, BeveragePour pour);

}
