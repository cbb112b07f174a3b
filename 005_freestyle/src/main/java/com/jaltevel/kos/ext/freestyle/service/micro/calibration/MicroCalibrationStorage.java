package com.jaltevel.kos.ext.freestyle.service.micro.calibration;

/**
 * Implement this interface to provide storage mechanisms for microController
 * pump calibrations
 */
public interface MicroCalibrationStorage {

	/**
	 * Calibrations are addressed by an integer id within this storage.
	 */
	MicroCalibration getCalibration(int id);

	void setCalibration(int id, MicroCalibration cal);

	/**
	 * Performs storage-specific rounding on the given calibration factor.
	 */
	double roundCalibration(double cal);
}
