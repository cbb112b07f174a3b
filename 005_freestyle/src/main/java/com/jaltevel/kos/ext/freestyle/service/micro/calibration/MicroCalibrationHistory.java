package com.jaltevel.kos.ext.freestyle.service.micro.calibration;

/**
 * One calibration history record for a pump path, with its board path, timestamp, running and
 * baseline values, and source.
 */
public class MicroCalibrationHistory {

	public String getPath() {
		return null;
	}

	public String getBoardPath() {
		return null;
	}

	public long getTimestamp() {
		return 0;
	}

	public double getRunningCal() {
		return 0;
	}

	public double getBaselineCal() {
		return 0;
	}

	/**
	 * Holds the source recorded with the change, such as the SRC constants of
	 * MicroCalibrationService.
	 */
	public String getSource() {
		return null;
	}

	public void setPath(String path) {
	}

	public void setBoardPath(String boardPath) {
	}

	public void setTimestamp(long timestamp) {
	}

	public void setRunningCal(double runningCal) {
	}

	public void setBaselineCal(double baselineCal) {
	}

	public void setSource(String source) {
	}
}
