package com.jaltevel.kos.ext.dispense.pipeline.beverage;

import com.jaltevel.kos.commons.core.service.AbstractService;

/**
 * Service supporting Nozzle inputs to the pour engine
 */
public class BeveragePipelineService extends AbstractService {

	public void setDelegate(final BeveragePipelineDelegate delegate) {
	}

	/**
	 * This overload takes a definition string and returns the resolved Pourable, so the caller can
	 * see what was selected.
	 */
	public Pourable setSelected(final String defStr) {
		return null;
	}

	public void setSelected(final Pourable pourable) {
	}

	public void clearSelected() {
	}

	public BeveragePourBuilder getBuilder() {
		return null;
	}

	public void cancelPour() {
	}

	/**
	 * This overload carries a reason string for the cancellation; the no-argument form has none.
	 */
	public void cancelPour(final String reason) {
	}

	public BeveragePourEngine<?> getPourEngine() {
		return null;
	}

	public Pourable getSelected() {
		return null;
	}

	}
