/*
 * Configuration bean for NozzleMetricsService, holding a single rate interval in milliseconds.
 */
package com.jaltevel.kos.ext.dispense.service.nozzle.metrics;

import com.jaltevel.kos.commons.core.service.config.ConfigBean;

public class NozzleMetricsServiceConfig extends ConfigBean {
	private int rateIntervalMs;

	public int getRateIntervalMs() {
		return rateIntervalMs;
	}

	public void setRateIntervalMs(int rateIntervalMs) {
		this.rateIntervalMs = rateIntervalMs;
	}
}
