package com.jaltevel.kos.ext.dispense.pipeline.beverage;

import com.jaltevel.kos.commons.core.service.config.ConfigBean;

/**
 * Configuration used by the pour engine 
 *
 */
public class BeveragePourEngineConfig extends ConfigBean {

	/**
	 * Cancel timeout in milliseconds.
	 */
	public int getCancelTimeoutMs() {
		return 0;
	}

	/**
	 * In milliseconds, like the cancel timeout.
	 */
	public int getNotifyDelayMs() {
		return 0;
	}

	/**
	 * In milliseconds.
	 */
	public int getGraphRebuildDelayMs() {
		return 0;
	}

	public void setCancelTimeoutMs(final int timeoutMs) {
	}

	public void setNotifyDelayMs(final int delayMs) {
	}

	public void setGraphRebuildDelayMs(final int delayMs) {
	}

}
