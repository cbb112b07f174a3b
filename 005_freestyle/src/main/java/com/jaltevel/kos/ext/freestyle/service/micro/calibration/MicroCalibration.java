package com.jaltevel.kos.ext.freestyle.service.micro.calibration;

/**
 * Calibration of one micro pump, as held by the pump or by a MicroCalibrationStorage.
 */
public class MicroCalibration {

	/**
	 * Both values are fixed at construction; a new calibration needs a new instance.
	 */
	private final double baselineCal;
	private final double runningCal;

	public MicroCalibration(double baselineCal, double runningCal) {
		this.baselineCal = baselineCal;
		this.runningCal = runningCal;
	}

	public double getBaselineCal() {
		return baselineCal;
	}

	public double getRunningCal() {
		return runningCal;
	}
}
