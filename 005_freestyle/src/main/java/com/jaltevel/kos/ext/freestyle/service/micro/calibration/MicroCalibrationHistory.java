/*
 * One calibration record, which MicroCalibrationService appends to its history each time a
 * calibration is set, but not for a temporary running one.
 */
package com.jaltevel.kos.ext.freestyle.service.micro.calibration;

public class MicroCalibrationHistory {

	private String path;
	private String boardPath;
	/**
	 * Wall-clock milliseconds when the record was made.
	 */
	private long timestamp;
	/**
	 * Both factors are the rounded values that were stored and set on the pump.
	 */
	private double runningCal;
	private double baselineCal;
	/**
	 * A service SRC constant or a caller's label.
	 */
	private String source;

	public String getPath() {
		return path;
	}

	public String getBoardPath() {
		return boardPath;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public double getRunningCal() {
		return runningCal;
	}

	public double getBaselineCal() {
		return baselineCal;
	}

	public String getSource() {
		return source;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setBoardPath(String boardPath) {
		this.boardPath = boardPath;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setRunningCal(double runningCal) {
		this.runningCal = runningCal;
	}

	public void setBaselineCal(double baselineCal) {
		this.baselineCal = baselineCal;
	}

	public void setSource(String source) {
		this.source = source;
	}
}
