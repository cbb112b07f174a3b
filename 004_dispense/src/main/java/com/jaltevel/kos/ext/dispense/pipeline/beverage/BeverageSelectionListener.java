/*
 * BeveragePipelineService tells these listeners on every setSelected and clearSelected, passing
 * the pipeline the selection belongs to.
 */
package com.jaltevel.kos.ext.dispense.pipeline.beverage;

/**
 * Beverage selection events triggered by nozzle
 */
public interface BeverageSelectionListener extends BeveragePipelineListener {

	public void onBeverageSelect(BeverageNozzlePipeline pipeline, Pourable pourable);

	public void onBeverageUnselect(BeverageNozzlePipeline pipeline);

}
