package com.jaltevel.kos.ext.dispense.service.nozzle.metrics;

/**
 * An action that is executed when and only when a metrics instance reached
 * a certain volume.
 *
 */
public class NozzleMetricsTotalVolumeAction implements NozzleMetricsAction {


	/**
	 * Gets the metrics instance that reached the volume, so one callback can serve several
	 * actions.
	 */
	public interface ActionCallback {
		void reachedTotalVolume(NozzleMetrics metrics);
	}

	public NozzleMetricsTotalVolumeAction(double volume, ActionCallback callback) {
	}

	public double getVolume() {
		return 0;
	}

	public void setVolume(double volume) {
	}

	@Override
	public void reset() {
	}

	@Override
	public void metricsChanged(NozzleMetrics metrics) {
	}
}
