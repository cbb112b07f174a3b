package com.jaltevel.kos.ext.dispense.pipeline.beverage;

import com.jaltevel.kos.ext.dispense.service.nozzle.NozzlePipeline;

/**
 * Pipeline interface to mediate between nozzle and pour services.  Client code will interact
 * with this interface in order to assemble beverage dispensing behaviors.
 * 
 */
public class BeverageNozzlePipeline extends NozzlePipeline {

	/**
	 * The wildcard lets an engine with any BeveragePourEngineConfig subtype back this pipeline.
	 */
	public BeverageNozzlePipeline(final BeveragePourEngine<?> engine) {
		super("beverage");
	}

	public BeveragePipelineService getService() {
		return null;
	}

	/**
	 * Optionally assign limit and available beverage code
	 */
	public void setDelegate(final BeveragePipelineDelegate delegate) {
	}

	/**
	 * Start and stop override the NozzlePipeline lifecycle, so the nozzle service drives them
	 * along with the base pipeline.
	 */
	@Override
	public void start() {
	}

	@Override
	public void stop() {
	}

	public BeveragePourEngine<?> getEngine() {
		return null;
	}

	public BeveragePipelineService getPourService() {
		return null;
	}

}
