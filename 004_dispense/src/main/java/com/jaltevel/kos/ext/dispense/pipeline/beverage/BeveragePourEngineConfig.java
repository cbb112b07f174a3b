/*
 * Delays read at each use: cancelTimeoutMs is the wait before a cancelled step is aborted,
 * notifyDelayMs merges availability notices, and graphRebuildDelayMs merges graph rebuilds. All
 * three are 0 until set.
 */
package com.jaltevel.kos.ext.dispense.pipeline.beverage;

import com.jaltevel.kos.commons.core.service.config.ConfigBean;

/**
 * Configuration used by the pour engine 
 *
 */
public class BeveragePourEngineConfig extends ConfigBean {

	private int cancelTimeoutMs;
	private int notifyDelayMs;
	private int graphRebuildDelayMs;

	/**
	 * Cancel timeout in milliseconds.
	 */
	public int getCancelTimeoutMs() {
		return cancelTimeoutMs;
	}

	public int getNotifyDelayMs() {
		return notifyDelayMs;
	}

	public int getGraphRebuildDelayMs() {
		return graphRebuildDelayMs;
	}

	public void setCancelTimeoutMs(final int timeoutMs) {
		cancelTimeoutMs = timeoutMs;
	}

	public void setNotifyDelayMs(final int delayMs) {
		notifyDelayMs = delayMs;
	}

	public void setGraphRebuildDelayMs(final int delayMs) {
		graphRebuildDelayMs = delayMs;
	}

}
