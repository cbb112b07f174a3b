package com.jaltevel.kos.ext.freestyle.service.micro.calibration;

import com.jaltevel.kos.core.service.hardware.Board;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.MicroPump;

import java.util.List;

/**
 * Calibration report for one board, with one PumpReport per micro pump.
 */
public class MicroCalibrationReport {

	/**
	 * Pairs the calibration held by the pump with the calibration held in storage, so the two can
	 * be compared.
	 */
	public static class PumpReport {

		public String getPumpPath() {
			return null;
		}

		public MicroPump getPump() {
			return null;
		}

		public MicroCalibration getPumpCal() {
			return null;
		}

		public MicroCalibration getStorageCal() {
			return null;
		}

		public void setPump(MicroPump pump) {
		}

		public void setPumpCal(MicroCalibration pumpCal) {
		}

		public void setStorageCal(MicroCalibration storageCal) {
		}
	}

	public String getBoardPath() {
		return null;
	}

	public Board getBoard() {
		return null;
	}

	public List<PumpReport> getPumps() {
		return null;
	}

	public void setBoard(Board board) {
	}

	public void setPumps(List<PumpReport> pumps) {
	}
}
