package com.jaltevel.kos.ext.freestyle.service.micro.calibration;

/**
 * Calibration of one micro pump, as held by the pump or by a MicroCalibrationStorage.
 */
public class MicroCalibration {
}
