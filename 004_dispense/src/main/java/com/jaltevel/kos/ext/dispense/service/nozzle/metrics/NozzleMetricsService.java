/*
 * Owns the named NozzleMetrics instances: a global map that starts out holding the internal total
 * metrics, plus one lazily made map per nozzle. As a beverage pour listener it puts a fresh
 * internal lastBeveragePour instance into the nozzle's map at pour start, and locks it at pour
 * stop. Instances taken out through any remove method are flagged removed. The add methods return
 * the existing instance when the name is already taken.
 */
package com.jaltevel.kos.ext.dispense.service.nozzle.metrics;

import com.jaltevel.kos.commons.core.service.AbstractConfigurableService;
import com.jaltevel.kos.commons.core.service.config.BeanChanges;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.BeverageNozzlePipeline;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.BeveragePour;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.BeveragePourListener;
import com.jaltevel.kos.ext.dispense.service.nozzle.Nozzle;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class NozzleMetricsService extends AbstractConfigurableService<NozzleMetricsServiceConfig> implements BeveragePourListener {

	/**
	 * Key under which NozzleMetrics.record counts volume poured with a null ingredient id.
	 */
	public static final String NO_INGREDIENT_ID = "noIngId";

	/**
	 * Pump.record records into all global metrics and all metrics of the pump's nozzle, so the total and
	 * the last beverage pour's metrics are kept among them as internal metrics.
	 */
	private static final String TOTAL = "total";
	private static final String LAST_BEVERAGE_POUR = "lastBeveragePour";

	private final NozzleMetrics totalMetrics = new NozzleMetrics(TOTAL, true);
	/**
	 * Copied into a ConcurrentHashMap because Map.of gives an immutable map, and further global
	 * metrics must be addable.
	 */
	private final Map<String, NozzleMetrics> globalMetrics = new ConcurrentHashMap<>(Map.of(TOTAL, totalMetrics));
	/**
	 * Per-nozzle maps are made on first access through metricsOf, so even a getter creates an
	 * empty map for an unseen nozzle.
	 */
	private final Map<Nozzle, Map<String, NozzleMetrics>> nozzleMetrics = new ConcurrentHashMap<>();

	public void onConfigChanged(BeanChanges changes) {
	}

	@Override
	public void onBeveragePourStart(BeverageNozzlePipeline pipeline, BeveragePour pour) {
		// put rather than computeIfAbsent, so each pour starts from zero; the instance left from
		// the previous pour is replaced without being flagged removed.
		metricsOf(pipeline.getNozzle()).put(LAST_BEVERAGE_POUR, new NozzleMetrics(LAST_BEVERAGE_POUR, true));
	}

	/**
	 * The last pour's metrics keep what the pour recorded and take no more.
	 */
	@Override
	public void onBeveragePourStop(BeverageNozzlePipeline pipeline, BeveragePour pour) {
		NozzleMetrics last = getLastBeveragePourMetrics(pipeline.getNozzle());
		// Null when no pour has started on this nozzle since its map was made, or when the
		// instance was removed.
		if (last != null) {
			last.setLocked(true);
		}
	}

	public void removeNozzle(Nozzle nozzle) {
		// Every instance of the nozzle is flagged removed, the internal last-pour one included.
		Map<String, NozzleMetrics> removed = nozzleMetrics.remove(nozzle);
		if (removed != null) {
			removed.values().forEach(this::removed);
		}
	}

	public NozzleMetrics getTotalMetrics() {
		return totalMetrics;
	}

	public NozzleMetrics getLastBeveragePourMetrics(Nozzle nozzle) {
		return getMetrics(nozzle, LAST_BEVERAGE_POUR);
	}

	public NozzleMetrics addGlobalMetrics(String metricsName) {
		// An existing name returns the existing instance unchanged, so adding "total" yields the
		// internal total metrics.
		return globalMetrics.computeIfAbsent(metricsName, name -> new NozzleMetrics(name, false));
	}

	public NozzleMetrics addMetrics(Nozzle nozzle, String metricsName) {
		return metricsOf(nozzle).computeIfAbsent(metricsName, name -> new NozzleMetrics(name, false));
	}

	public NozzleMetrics removeGlobalMetrics(String metricsName) {
		// Returns the removed instance, or null if the name was unknown.
		return removed(globalMetrics.remove(metricsName));
	}

	public NozzleMetrics removeMetrics(Nozzle nozzle, String metricsName) {
		return removed(metricsOf(nozzle).remove(metricsName));
	}

	private NozzleMetrics removed(NozzleMetrics metrics) {
		if (metrics != null) {
			metrics.removed = true;
		}
		return metrics;
	}

	private Map<String, NozzleMetrics> metricsOf(Nozzle nozzle) {
		return nozzleMetrics.computeIfAbsent(nozzle, n -> new ConcurrentHashMap<>());
	}

	public Set<String> getGlobalMetricsNames() {
		// A live key view of the concurrent map, so it reflects later adds and removes.
		return globalMetrics.keySet();
	}

	public Collection<NozzleMetrics> getAllGlobalMetrics() {
		return globalMetrics.values();
	}

	public NozzleMetrics getGlobalMetrics(String metricsName) {
		return globalMetrics.get(metricsName);
	}

	public Set<String> getMetricsNames(Nozzle nozzle) {
		return metricsOf(nozzle).keySet();
	}

	public Collection<NozzleMetrics> getAllMetrics(Nozzle nozzle) {
		return metricsOf(nozzle).values();
	}

	public NozzleMetrics getMetrics(Nozzle nozzle, String name) {
		return metricsOf(nozzle).get(name);
	}
}
