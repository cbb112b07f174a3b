package com.jaltevel.kos.ext.freestyle.service.micro.calibration;

import com.jaltevel.kos.commons.core.service.AbstractService;
import com.jaltevel.kos.core.service.hardware.Board;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.AbstractMicroBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.MicroPump;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Manages micro pump calibrations; the SRC constants label where a calibration value came from.
 * The calibration held by a pump is kept on the pump's simulated device (MicroPump.getCalibration);
 * a tmp running one replaces it there until reset, the one it replaced (or none) kept here by pump path.
 * With a storage manager set, each set calibration is also stored in the storage of the pump's
 * board (storage id = board path, one entry per micro pump, addressed by its index among the
 * board's micro pumps). Every set calibration, but not a tmp running one, is added to the history.
 */
public class MicroCalibrationService extends AbstractService {

	public static final String SRC_PUMP_CODE = "pumpCode";

	public static final String SRC_ENDPOINT = "endpoint";

	public static final String SRC_STORAGE = "storage";

	private MicroCalibrationStorageMgr storageMgr;
	private final Map<String, Optional<MicroCalibration>> replacedCals = new ConcurrentHashMap<>();
	private final List<MicroCalibrationHistory> history = new CopyOnWriteArrayList<>();

	private MicroCalibrationService() {
	}

	public void setStorageMgr(MicroCalibrationStorageMgr storageMgr) {
		this.storageMgr = storageMgr;
	}

	/**
	 * Sets the calibration from a pump code, which corresponds to the SRC_PUMP_CODE source.
	 * The code is the calibration factor as a number; it sets both baseline and running.
	 */
	public void setPumpCalWithCode(MicroPump pump, String code) throws IOException {
		setPumpBothCal(pump, Double.parseDouble(code), SRC_PUMP_CODE);
	}

	public void setPumpCalBaseline(MicroPump pump, double val, String src) throws IOException {
		MicroCalibration cur = currentCal(pump);
		setPumpCal(pump, val, cur == null ? val : cur.getRunningCal(), src);
	}

	public void setPumpCalRunning(MicroPump pump, double val, String src) throws IOException {
		MicroCalibration cur = currentCal(pump);
		setPumpCal(pump, cur == null ? val : cur.getBaselineCal(), val, src);
	}

	/**
	 * Rounding is storage-specific; see MicroCalibrationStorage.roundCalibration.
	 */
	public double roundCalValue(MicroPump pump, double val) {
		MicroCalibrationStorage storage = getStorage(pump);
		return storage == null ? val : storage.roundCalibration(val);
	}

	public MicroCalibration getStorageCal(MicroPump pump) {
		MicroCalibrationStorage storage = getStorage(pump);
		return storage == null ? null : storage.getCalibration(getMicros(pump.getBoard()).indexOf(pump));
	}

	public MicroCalibration getPumpCal(MicroPump pump) {
		return pump.getCalibration();
	}

	/**
	 * The tmp running calibration can be undone with resetTmpPumpCalRunning.
	 */
	public void setTmpPumpCalRunning(MicroPump pump, double val) throws IOException {
		MicroCalibration cur = currentCal(pump);
		double running = roundCalValue(pump, val);
		replacedCals.putIfAbsent(pump.getHandle().getPath(), Optional.ofNullable(pump.getCalibration()));
		pump.setCalibration(new MicroCalibration(cur == null ? running : cur.getBaselineCal(), running));
	}

	public void resetTmpPumpCalRunning(MicroPump pump) throws IOException {
		Optional<MicroCalibration> cal = replacedCals.remove(pump.getHandle().getPath());
		if (cal != null) {
			pump.setCalibration(cal.orElse(null));
		}
	}

	/**
	 * Sets both the baseline and the running calibration to the same value.
	 */
	public void setPumpBothCal(MicroPump pump, double val, String src) throws IOException {
		setPumpCal(pump, val, val, src);
	}

	public MicroCalibrationReport getBoardReport(Board board) {
		MicroCalibrationReport report = new MicroCalibrationReport();
		report.setBoard(board);
		report.setPumps(getMicros(board).stream().map(this::getPumpReport).toList());
		return report;
	}

	public MicroCalibrationReport.PumpReport getPumpReport(MicroPump pump) {
		MicroCalibrationReport.PumpReport report = new MicroCalibrationReport.PumpReport();
		report.setPump(pump);
		report.setPumpCal(getPumpCal(pump));
		report.setStorageCal(getStorageCal(pump));
		return report;
	}

	public List<MicroCalibrationHistory> getHistory(MicroPump pump) {
		return history.stream().filter(h -> h.getPath().equals(pump.getHandle().getPath())).toList();
	}

	/**
	 * Sets the pump's calibration (ending a tmp running one), stores it and records it in the
	 * history.
	 */
	private void setPumpCal(MicroPump pump, double baseline, double running, String src) throws IOException {
		MicroCalibration cal = new MicroCalibration(roundCalValue(pump, baseline), roundCalValue(pump, running));
		String path = pump.getHandle().getPath();
		pump.setCalibration(cal);
		replacedCals.remove(path);
		MicroCalibrationStorage storage = getStorage(pump);
		if (storage != null) {
			storage.setCalibration(getMicros(pump.getBoard()).indexOf(pump), cal);
		}
		MicroCalibrationHistory record = new MicroCalibrationHistory();
		record.setPath(path);
		record.setBoardPath(pump.getBoard().getName());
		record.setTimestamp(System.currentTimeMillis());
		record.setRunningCal(cal.getRunningCal());
		record.setBaselineCal(cal.getBaselineCal());
		record.setSource(src);
		history.add(record);
	}

	/**
	 * The pump's calibration, not counting a tmp running one, else the stored one, else null.
	 */
	private MicroCalibration currentCal(MicroPump pump) {
		return replacedCals.getOrDefault(pump.getHandle().getPath(), Optional.ofNullable(pump.getCalibration()))
				.orElseGet(() -> getStorageCal(pump));
	}

	/**
	 * The storage of the pump's board, created with one entry per micro pump when missing; null
	 * without a storage manager.
	 */
	private MicroCalibrationStorage getStorage(MicroPump pump) {
		if (storageMgr == null) {
			return null;
		}
		String id = pump.getBoard().getName();
		MicroCalibrationStorage storage = storageMgr.getStorage(id);
		return storage != null ? storage : storageMgr.createStorage(id, getMicros(pump.getBoard()).size());
	}

	/**
	 * The micro pumps of a micro board in position order; none for other boards.
	 */
	private static List<MicroPump> getMicros(Board board) {
		if (!(board instanceof AbstractMicroBoard<?> micro)) {
			return List.of();
		}
		return micro.getMicros().stream().filter(MicroPump.class::isInstance).map(MicroPump.class::cast).toList();
	}
}
