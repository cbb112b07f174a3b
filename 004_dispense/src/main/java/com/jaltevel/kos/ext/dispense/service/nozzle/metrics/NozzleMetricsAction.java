package com.jaltevel.kos.ext.dispense.service.nozzle.metrics;

/**
 * A action that is executed metrics change events.
 *
 */
public interface NozzleMetricsAction {

	/**
	 * Reset is executed when the associated metrics instance is reset.
	 */
	void reset();
	/**
	 * Metrics changed event.
	 */
	void metricsChanged(NozzleMetrics metrics);
}
