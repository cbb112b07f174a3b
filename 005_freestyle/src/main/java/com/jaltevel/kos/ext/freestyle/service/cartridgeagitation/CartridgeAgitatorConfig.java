/*
 * Holds a cartridge agitator's settings as a config bean. CartridgeAgitator reads speeds,
 * durations and the homing flag from its current config each time it requests, pauses or tests, so
 * a config swapped in with setConfig takes effect at the next such call. A config change while the
 * agitator is paused, with alwaysHome set, sends it home again.
 */
package com.jaltevel.kos.ext.freestyle.service.cartridgeagitation;

import com.jaltevel.kos.commons.core.service.config.ConfigBean;

public class CartridgeAgitatorConfig extends ConfigBean {

	/**
	 * Two seconds values. The agitator multiplies the mandatory phase's agitationSec by 1000L to
	 * get the length of the agitation it requests when a container is inserted; for example, 20
	 * gives 20000 ms.
	 */
	public static class AgitationPhase {
		private int agitationSec;
		private int windowSec;

		public int getAgitationSec() {
			return agitationSec;
		}

		public int getWindowSec() {
			return windowSec;
		}

		public void setAgitationSec(int agitationSec) {
			this.agitationSec = agitationSec;
		}

		public void setWindowSec(int windowSec) {
			this.windowSec = windowSec;
		}
	}

	/**
	 * Speed of the agitation requested when a container is inserted into holders with a pump on
	 * the agitator's board.
	 */
	private int mandatoryAgitationRpm;
	private int advisoryAgitationRpm;
	/**
	 * Speed used by the agitation test.
	 */
	private int maintenanceAgitationRpm;
	private int maintenanceAgitationSec;
	private int maintenanceIntervalSec;
	private double mandatoryAfterMissedMaintenanceCount;
	private double completionThresholdPercent;
	private int checkPendingMs;
	/**
	 * When true, every pause homes the agitator, even if the caller did not ask for it.
	 */
	private boolean alwaysHome;
	private int ignoreAgitationDurationMs;
	private int minAgitationDurationSec;
	/**
	 * Agitation length of the test, turned into milliseconds as a long. With 30 s and a testWaitMs
	 * of 2000, the test's FutureWork gets 30000 + 2000 = 32000 ms.
	 */
	private int testDurationSec;
	/**
	 * Wait after a served test agitation before the home sensor is checked. An agitator with a
	 * sensor that is still not homed then fails the test with errNotHomed.
	 */
	private int testWaitMs;
	/**
	 * Both phases start as zero-valued objects, so the getters return non-null until a setter
	 * passes null. A zero agitationSec makes the insertion request zero milliseconds long.
	 */
	private AgitationPhase mandatoryPhase = new AgitationPhase();
	private AgitationPhase advisoryPhase = new AgitationPhase();

	public int getMandatoryAgitationRpm() {
		return mandatoryAgitationRpm;
	}

	public int getAdvisoryAgitationRpm() {
		return advisoryAgitationRpm;
	}

	public int getMaintenanceAgitationRpm() {
		return maintenanceAgitationRpm;
	}

	public int getMaintenanceAgitationSec() {
		return maintenanceAgitationSec;
	}

	public int getMaintenanceIntervalSec() {
		return maintenanceIntervalSec;
	}

	public double getMandatoryAfterMissedMaintenanceCount() {
		return mandatoryAfterMissedMaintenanceCount;
	}

	public double getCompletionThresholdPercent() {
		return completionThresholdPercent;
	}

	public int getCheckPendingMs() {
		return checkPendingMs;
	}

	public boolean isAlwaysHome() {
		return alwaysHome;
	}

	public int getIgnoreAgitationDurationMs() {
		return ignoreAgitationDurationMs;
	}

	public int getMinAgitationDurationSec() {
		return minAgitationDurationSec;
	}

	public int getTestDurationSec() {
		return testDurationSec;
	}

	public int getTestWaitMs() {
		return testWaitMs;
	}

	public AgitationPhase getMandatoryPhase() {
		return mandatoryPhase;
	}

	public AgitationPhase getAdvisoryPhase() {
		return advisoryPhase;
	}

	public void setMandatoryAgitationRpm(int mandatoryAgitationRpm) {
		this.mandatoryAgitationRpm = mandatoryAgitationRpm;
	}

	public void setAdvisoryAgitationRpm(int advisoryAgitationRpm) {
		this.advisoryAgitationRpm = advisoryAgitationRpm;
	}

	public void setMaintenanceAgitationRpm(int maintenanceAgitationRpm) {
		this.maintenanceAgitationRpm = maintenanceAgitationRpm;
	}

	public void setMaintenanceAgitationSec(int maintenanceAgitationSec) {
		this.maintenanceAgitationSec = maintenanceAgitationSec;
	}

	public void setMaintenanceIntervalSec(int maintenanceIntervalSec) {
		this.maintenanceIntervalSec = maintenanceIntervalSec;
	}

	public void setMandatoryAfterMissedMaintenanceCount(double mandatoryAfterMissedMaintenanceCount) {
		this.mandatoryAfterMissedMaintenanceCount = mandatoryAfterMissedMaintenanceCount;
	}

	public void setCompletionThresholdPercent(double completionThresholdPercent) {
		this.completionThresholdPercent = completionThresholdPercent;
	}

	public void setCheckPendingMs(int checkPendingMs) {
		this.checkPendingMs = checkPendingMs;
	}

	public void setAlwaysHome(boolean alwaysHome) {
		this.alwaysHome = alwaysHome;
	}

	public void setIgnoreAgitationDurationMs(int ignoreAgitationDurationMs) {
		this.ignoreAgitationDurationMs = ignoreAgitationDurationMs;
	}

	public void setMinAgitationDurationSec(int minAgitationDurationSec) {
		this.minAgitationDurationSec = minAgitationDurationSec;
	}

	public void setTestDurationSec(int testDurationSec) {
		this.testDurationSec = testDurationSec;
	}

	public void setTestWaitMs(int testWaitMs) {
		this.testWaitMs = testWaitMs;
	}

	/**
	 * Replaces the whole phase object; the agitator reads it again at each insertion.
	 */
	public void setMandatoryPhase(AgitationPhase mandatoryPhase) {
		this.mandatoryPhase = mandatoryPhase;
	}

	public void setAdvisoryPhase(AgitationPhase advisoryPhase) {
		this.advisoryPhase = advisoryPhase;
	}

	/**
	 * Lists the scalar settings only; the two phases are not included.
	 */
	@Override
	public String toString() {
		return "CartridgeAgitatorConfig[mandatoryAgitationRpm=" + mandatoryAgitationRpm + ", advisoryAgitationRpm=" + advisoryAgitationRpm + ", maintenanceAgitationRpm=" + maintenanceAgitationRpm + ", maintenanceAgitationSec=" + maintenanceAgitationSec + ", maintenanceIntervalSec=" + maintenanceIntervalSec + ", mandatoryAfterMissedMaintenanceCount=" + mandatoryAfterMissedMaintenanceCount + ", completionThresholdPercent=" + completionThresholdPercent + ", checkPendingMs=" + checkPendingMs + ", alwaysHome=" + alwaysHome + ", ignoreAgitationDurationMs=" + ignoreAgitationDurationMs + ", minAgitationDurationSec=" + minAgitationDurationSec + ", testDurationSec=" + testDurationSec + ", testWaitMs=" + testWaitMs + "]";
	}
}
