/*
 * Snapshot of a board's micro pump calibrations, built by MicroCalibrationService.
 */
package com.jaltevel.kos.ext.freestyle.service.micro.calibration;

import com.jaltevel.kos.core.service.hardware.Board;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.MicroPump;

import java.util.List;

public class MicroCalibrationReport {

	/**
	 * One micro pump's entry: the calibration the pump holds and the one in its board's storage.
	 * The storage one is null without a storage manager.
	 */
	public static class PumpReport {

		private MicroPump pump;
		private MicroCalibration pumpCal;
		private MicroCalibration storageCal;

		/**
		 * Needs the pump to be set, as the service does before handing out the report.
		 */
		public String getPumpPath() {
			return pump.getHandle().getPath();
		}

		public MicroPump getPump() {
			return pump;
		}

		public MicroCalibration getPumpCal() {
			return pumpCal;
		}

		public MicroCalibration getStorageCal() {
			return storageCal;
		}

		public void setPump(MicroPump pump) {
			this.pump = pump;
		}

		public void setPumpCal(MicroCalibration pumpCal) {
			this.pumpCal = pumpCal;
		}

		public void setStorageCal(MicroCalibration storageCal) {
			this.storageCal = storageCal;
		}
	}

	private Board board;
	private List<PumpReport> pumps;

	/**
	 * The board name, which is also the id the service uses for storage and history.
	 */
	public String getBoardPath() {
		return board.getName();
	}

	public Board getBoard() {
		return board;
	}

	public List<PumpReport> getPumps() {
		return pumps;
	}

	public void setBoard(Board board) {
		this.board = board;
	}

	public void setPumps(List<PumpReport> pumps) {
		this.pumps = pumps;
	}
}
