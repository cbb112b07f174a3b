package com.jaltevel.kos.ext.dispense.pipeline.beverage;

import com.jaltevel.kos.ext.dispense.service.nozzle.NozzlePipeline;

import java.util.List;

/**
 * Pipeline interface to mediate between nozzle and pour services.  Client code will interact
 * with this interface in order to assemble beverage dispensing behaviors.
 * 
 */
public class BeverageNozzlePipeline extends NozzlePipeline {

	private final BeveragePourEngine<?> engine;
	private final BeveragePipelineService service;

	/**
	 * The wildcard lets an engine with any BeveragePourEngineConfig subtype back this pipeline.
	 */
	public BeverageNozzlePipeline(final BeveragePourEngine<?> engine) {
		super("beverage");
		this.engine = engine;
		engine.pipeline = this;
		service = new BeveragePipelineService();
		service.pipeline = this;
	}

	public BeveragePipelineService getService() {
		return service;
	}

	/**
	 * Optionally assign limit and available beverage code
	 */
	public void setDelegate(final BeveragePipelineDelegate delegate) {
		service.setDelegate(delegate);
	}

	/**
	 * Start and stop override the NozzlePipeline lifecycle, so the nozzle service drives them
	 * along with the base pipeline.
	 */
	@Override
	public void start() {
		super.start();
		// the engine is a bean of the context, so nozzle, ingredient and insertion events reach it
		getCtx().add(engine);
		engine.start();
	}

	@Override
	public void stop() {
		engine.stop();
		getCtx().remove(engine);
		super.stop();
	}

	public BeveragePourEngine<?> getEngine() {
		return engine;
	}

	public BeveragePipelineService getPourService() {
		return service;
	}

	/**
	 * The listeners of the given type among the beans of the nozzle's context.
	 */
	<L> List<L> listeners(final Class<L> type) {
		return getCtx().getBeans(type);
	}

}
