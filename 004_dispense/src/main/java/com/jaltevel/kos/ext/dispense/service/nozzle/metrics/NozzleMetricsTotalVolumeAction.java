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

	private double volume;
	private final ActionCallback callback;
	private boolean reached;

	public NozzleMetricsTotalVolumeAction(double volume, ActionCallback callback) {
		this.volume = volume;
		this.callback = callback;
	}

	public double getVolume() {
		return volume;
	}

	public void setVolume(double volume) {
		this.volume = volume;
	}

	/**
	 * Lets the action fire again once the reset metrics reach the volume.
	 */
	@Override
	public void reset() {
		synchronized (this) {
			reached = false;
		}
	}

	@Override
	public void metricsChanged(NozzleMetrics metrics) {
		synchronized (this) {
			if (reached || metrics.getTotalVolume() < volume) {
				return;
			}
			reached = true;
		}
		callback.reachedTotalVolume(metrics);
	}
}
