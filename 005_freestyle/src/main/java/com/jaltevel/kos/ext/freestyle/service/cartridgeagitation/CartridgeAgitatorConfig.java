package com.jaltevel.kos.ext.freestyle.service.cartridgeagitation;

import com.jaltevel.kos.commons.core.service.config.ConfigBean;

/**
 * Configuration bean for a CartridgeAgitator, applied through setConfig and reported through
 * onConfigChanged.
 */
public class CartridgeAgitatorConfig extends ConfigBean {

	/**
	 * One agitation phase: an agitation duration in seconds and a window in seconds.
	 */
	public static class AgitationPhase {
		public int getAgitationSec() {
			return 0;
		}

		public int getWindowSec() {
			return 0;
		}

		public void setAgitationSec(int agitationSec) {
		}

		public void setWindowSec(int windowSec) {
		}
	}

	/**
	 * Speeds are in RPM; separate values exist for the mandatory, advisory and maintenance modes.
	 */
	public int getMandatoryAgitationRpm() {
		return 0;
	}

	public int getAdvisoryAgitationRpm() {
		return 0;
	}

	public int getMaintenanceAgitationRpm() {
		return 0;
	}

	public int getMaintenanceAgitationSec() {
		return 0;
	}

	public int getMaintenanceIntervalSec() {
		return 0;
	}

	/**
	 * Held as a double although it is named as a count.
	 */
	public double getMandatoryAfterMissedMaintenanceCount() {
		return 0;
	}

	/**
	 * Expressed as a percentage, not a fraction.
	 */
	public double getCompletionThresholdPercent() {
		return 0;
	}

	/**
	 * Units differ across fields: names ending in Ms are milliseconds and names ending in Sec are
	 * seconds.
	 */
	public int getCheckPendingMs() {
		return 0;
	}

	/**
	 * Corresponds to the home flag that pause accepts.
	 */
	public boolean isAlwaysHome() {
		return false;
	}

	public int getIgnoreAgitationDurationMs() {
		return 0;
	}

	public int getMinAgitationDurationSec() {
		return 0;
	}

	public int getTestDurationSec() {
		return 0;
	}

	public int getTestWaitMs() {
		return 0;
	}

	public AgitationPhase getMandatoryPhase() {
		return null;
	}

	public AgitationPhase getAdvisoryPhase() {
		return null;
	}

	public void setMandatoryAgitationRpm(int mandatoryAgitationRpm) {
	}

	public void setAdvisoryAgitationRpm(int advisoryAgitationRpm) {
	}

	public void setMaintenanceAgitationRpm(int maintenanceAgitationRpm) {
	}

	public void setMaintenanceAgitationSec(int maintenanceAgitationSec) {
	}

	public void setMaintenanceIntervalSec(int maintenanceIntervalSec) {
	}

	public void setMandatoryAfterMissedMaintenanceCount(double mandatoryAfterMissedMaintenanceCount) {
	}

	public void setCompletionThresholdPercent(double completionThresholdPercent) {
	}

	public void setCheckPendingMs(int checkPendingMs) {
	}

	public void setAlwaysHome(boolean alwaysHome) {
	}

	public void setIgnoreAgitationDurationMs(int ignoreAgitationDurationMs) {
	}

	public void setMinAgitationDurationSec(int minAgitationDurationSec) {
	}

	public void setTestDurationSec(int testDurationSec) {
	}

	public void setTestWaitMs(int testWaitMs) {
	}

	public void setMandatoryPhase(AgitationPhase mandatoryPhase) {
	}

	public void setAdvisoryPhase(AgitationPhase advisoryPhase) {
	}

	@Override
	public String toString() {
		return null;
	}
}
