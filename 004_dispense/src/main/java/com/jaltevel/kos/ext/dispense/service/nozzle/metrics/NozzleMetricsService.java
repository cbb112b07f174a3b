package com.jaltevel.kos.ext.dispense.service.nozzle.metrics;

import com.jaltevel.kos.commons.core.service.AbstractConfigurableService;
import com.jaltevel.kos.commons.core.service.config.BeanChanges;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.BeverageNozzlePipeline;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.BeveragePour;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.BeveragePourListener;
import com.jaltevel.kos.ext.dispense.service.nozzle.Nozzle;

import java.util.Collection;
import java.util.Set;

/**
 * Hears pours as a BeveragePourListener and is configured through NozzleMetricsServiceConfig;
 * metrics exist globally by name or per nozzle by name.
 */
public class NozzleMetricsService extends AbstractConfigurableService<NozzleMetricsServiceConfig> implements BeveragePourListener {

	public static final String NO_INGREDIENT_ID = "noIngId";

	/**
	 * Receives the BeanChanges for NozzleMetricsServiceConfig, such as a new rate interval.
	 */
	public void onConfigChanged(BeanChanges changes) {
	}

	@Override
	public void onBeveragePourStart(BeverageNozzlePipeline pipeline, BeveragePour pour) {
	}

	@Override
	public void onBeveragePourStop(BeverageNozzlePipeline pipeline, BeveragePour pour) {
	}

	public void removeNozzle(Nozzle nozzle) {
	}

	public NozzleMetrics getTotalMetrics() {
		return null;
	}

	public NozzleMetrics getLastBeveragePourMetrics(Nozzle nozzle) {
		return null;
	}

	/**
	 * Global metrics are keyed by name alone, per-nozzle ones by nozzle and name, so one name can
	 * appear globally and on several nozzles at once.
	 */
	public NozzleMetrics addGlobalMetrics(String metricsName) {
		return null;
	}

	public NozzleMetrics addMetrics(Nozzle nozzle, String metricsName) {
		return null;
	}

	public NozzleMetrics removeGlobalMetrics(String metricsName) {
		return null;
	}

	public NozzleMetrics removeMetrics(Nozzle nozzle, String metricsName) {
		return null;
	}

	public Set<String> getGlobalMetricsNames() {
		return null;
	}

	public Collection<NozzleMetrics> getAllGlobalMetrics() {
		return null;
	}

	public NozzleMetrics getGlobalMetrics(String metricsName) {
		return null;
	}

	public Set<String> getMetricsNames(Nozzle nozzle) {
		return null;
	}

	public Collection<NozzleMetrics> getAllMetrics(Nozzle nozzle) {
		return null;
	}

	public NozzleMetrics getMetrics(Nozzle nozzle, String name) {
		return null;
	}
}
