package com.jaltevel.kos.ext.freestyle.service.micro.calibration;

import com.jaltevel.kos.commons.core.service.AbstractService;
import com.jaltevel.kos.core.service.hardware.Board;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.MicroPump;

import java.io.IOException;
import java.util.List;

/**
 * Manages micro pump calibrations; the SRC constants label where a calibration value came from.
 */
public class MicroCalibrationService extends AbstractService {

	public static final String SRC_PUMP_CODE = "pumpCode";

	public static final String SRC_ENDPOINT = "endpoint";

	public static final String SRC_STORAGE = "storage";

	private MicroCalibrationService() {
	}

	public void setStorageMgr(MicroCalibrationStorageMgr storageMgr) {
	}

	/**
	 * Sets the calibration from a pump code, which corresponds to the SRC_PUMP_CODE source.
	 */
	public void setPumpCalWithCode(MicroPump pump, String code) throws IOException {
	}

	public void setPumpCalBaseline(MicroPump pump, double val, String src) throws IOException {
	}

	public void setPumpCalRunning(MicroPump pump, double val, String src) throws IOException {
	}

	/**
	 * Rounding is storage-specific; see MicroCalibrationStorage.roundCalibration.
	 */
	public double roundCalValue(MicroPump pump, double val) {
		return 0;
	}

	public MicroCalibration getStorageCal(MicroPump pump) {
		return null;
	}

	public MicroCalibration getPumpCal(MicroPump pump) {
		return null;
	}

	/**
	 * The tmp running calibration can be undone with resetTmpPumpCalRunning.
	 */
	public void setTmpPumpCalRunning(MicroPump pump, double val) throws IOException {
	}

	public void resetTmpPumpCalRunning(MicroPump pump) throws IOException {
	}

	/**
	 * Sets both the baseline and the running calibration to the same value.
	 */
	public void setPumpBothCal(MicroPump pump, double val, String src) throws IOException {
	}

	public MicroCalibrationReport getBoardReport(Board board) {
		return null;
	}

	public MicroCalibrationReport.PumpReport getPumpReport(MicroPump pump) {
		return null;
	}

	public List<MicroCalibrationHistory> getHistory(MicroPump pump) {
		return null;
	}
}
