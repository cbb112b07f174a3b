/*
 * Checks that micro pump calibrations set through the calibration service reach the pump, the
 * board's storage, the board report and the history, with a micro board on the CAN simulator. boot
 * starts the simulator, boots the host and only then hands the service the storage manager, which
 * may be null to run without storage. The first test reuses one Storages object across a second
 * boot to show that stored values outlive a restart, and tearDown stops the simulator.
 */
package com.jaltevel.kos.ext.freestyle.service.micro.calibration;

import com.jaltevel.kos.commons.util.ready.ReadyIndicator;
import com.jaltevel.kos.core.KosHost;
import com.jaltevel.kos.ext.freestyle.FreestyleExtension;
import com.jaltevel.kos.ext.freestyle.StandardFreestyleAssembly;
import com.jaltevel.kos.ext.freestyle.SuperPumpDefinition;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.FlexMacroBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.Micro12Board;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractCANPump;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.MicroPump;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/**
 * F8: micro pump calibrations set through the service, held by the pump's simulated device, kept in
 * the board's storage, reported and recorded in the history.
 */
class MicroCalibrationTest {
    final FreestyleExtension freestyle = new FreestyleExtension();

    /** An app's storage: one entry per pump, rounding to 3 decimals. */
    static class Storage implements MicroCalibrationStorage {
        /**
         * A slot stays null until it is set, and an id at or past the capacity throws
         * ArrayIndexOutOfBoundsException.
         */
        final MicroCalibration[] cals;
        Storage(int capacity) { cals = new MicroCalibration[capacity]; }
        public MicroCalibration getCalibration(int id) { return cals[id]; }
        public void setCalibration(int id, MicroCalibration cal) { cals[id] = cal; }
        /**
         * Rounds half up to three decimals: 1.04567 gives 1045.67, which rounds to 1046 and
         * divides back to 1.046; 1.0004 gives 1000.4, then 1000 and 1.0.
         */
        public double roundCalibration(double cal) { return Math.round(cal * 1000) / 1000.0; }
    }

    /**
     * Keyed by the id the service passes, which the test reads back as "micro"; createStorage
     * replaces any storage already under that id with an empty one.
     */
    static class Storages extends HashMap<String, Storage> implements MicroCalibrationStorageMgr {
        final ReadyIndicator ready = new ReadyIndicator();
        public ReadyIndicator getReady() { return ready; }
        public MicroCalibrationStorage getStorage(String id) { return get(id); }
        public MicroCalibrationStorage createStorage(String id, int capacity) { put(id, new Storage(capacity)); return get(id); }
        public void deleteStorage(String id) { remove(id); }
    }

    static class App extends StandardFreestyleAssembly {
        final Micro12Board micro = new Micro12Board(this, "micro", 1, List.of(new SuperPumpDefinition(13, new int[] {1, 2})));
        App() {
            super("app");
            addBoard(micro);
        }
    }

    @AfterEach
    void tearDown() {
        freestyle.stopSimulator();
    }

    MicroCalibrationService boot(App app, Storages storages) {
        freestyle.startSimulator();
        MicroCalibrationService svc = KosHost.boot(app, MicroCalibrationService.class).getBean(MicroCalibrationService.class);
        svc.setStorageMgr(storages);
        return svc;
    }

    @Test
    void calibrationsAreSetStoredReportedAndRecorded() throws Exception {
        Storages storages = new Storages();
        App app = new App();
        MicroCalibrationService svc = boot(app, storages);
        MicroPump pump = (MicroPump) app.micro.getMicros().get(2);

        // The code is stored rounded as baseline 1.046, with a history entry of source pumpCode
        // and running value 1.046.
        svc.setPumpCalWithCode(pump, "1.04567");
        svc.setPumpCalRunning(pump, 0.98, MicroCalibrationService.SRC_ENDPOINT);
        assertEquals(12, storages.get("micro").cals.length); // the super pump has no entry
        assertEquals(0.98, storages.get("micro").cals[2].getRunningCal());
        assertEquals(1.046, svc.getStorageCal(pump).getBaselineCal());

        // The temporary value changes what the pump reports but not the stored 0.98, which reset
        // brings back.
        svc.setTmpPumpCalRunning(pump, 1.2);
        MicroCalibrationReport.PumpReport tmp = svc.getPumpReport(pump);
        assertEquals(List.of(1.2, 0.98), List.of(tmp.getPumpCal().getRunningCal(), tmp.getStorageCal().getRunningCal()));
        svc.resetTmpPumpCalRunning(pump);
        assertEquals(0.98, svc.getPumpCal(pump).getRunningCal());

        MicroCalibrationReport report = svc.getBoardReport(app.micro);
        assertEquals("micro", report.getBoardPath());
        assertEquals(12, report.getPumps().size());
        assertEquals(pump.getHandle().getPath(), report.getPumps().get(2).getPumpPath());
        assertNull(report.getPumps().get(0).getPumpCal());

        // There is one history entry per set, in call order.
        List<MicroCalibrationHistory> history = svc.getHistory(pump);
        assertEquals(List.of("pumpCode", "endpoint"), history.stream().map(MicroCalibrationHistory::getSource).toList());
        assertEquals(List.of(1.046, 0.98), history.stream().map(MicroCalibrationHistory::getRunningCal).toList());
        assertEquals("micro", history.get(1).getBoardPath());

        // after a restart the stored baseline stays when only the running calibration is set
        freestyle.stopSimulator();
        // With the same Storages and a new app, the pump reads baseline 1.046 back from storage,
        // while the running value 1.0004 is rounded to 1.0.
        App again = new App();
        MicroCalibrationService svc2 = boot(again, storages);
        MicroPump same = (MicroPump) again.micro.getMicros().get(2);
        svc2.setPumpCalRunning(same, 1.0004, MicroCalibrationService.SRC_ENDPOINT);
        assertEquals(List.of(1.046, 1.0), List.of(svc2.getPumpCal(same).getBaselineCal(), svc2.getPumpCal(same).getRunningCal()));
    }

    @Test
    void badCodeChangesNothingAndWithoutStorageNothingIsStoredOrRounded() throws Exception {
        App app = new App();
        MicroCalibrationService svc = boot(app, null);
        MicroPump pump = (MicroPump) app.micro.getMicros().get(0);
        // An unparsable code throws before anything is set, so there is no calibration and no
        // history entry.
        assertThrows(NumberFormatException.class, () -> svc.setPumpCalWithCode(pump, "A7-x"));
        assertNull(svc.getPumpCal(pump));
        assertTrue(svc.getHistory(pump).isEmpty());
        // With nothing stored, reset leaves the pump uncalibrated again.
        svc.setTmpPumpCalRunning(pump, 1.5);
        svc.resetTmpPumpCalRunning(pump);
        assertNull(svc.getPumpCal(pump));

        // Setting the baseline also sets the running value, which stays unrounded because there is
        // no storage.
        svc.setPumpCalBaseline(pump, 1.23456, MicroCalibrationService.SRC_ENDPOINT);
        assertEquals(1.23456, svc.getPumpCal(pump).getRunningCal());
        assertNull(svc.getStorageCal(pump));
        // A flex macro board that was never added to the app reports no pumps.
        assertTrue(svc.getBoardReport(new FlexMacroBoard(app, "macro", FlexMacroBoard.NsPumpType.LFCV)).getPumps().isEmpty());

        // With the simulator stopped, the set fails with the no-link reason, the pump's
        // calibration reads as null and the history keeps only the earlier baseline entry.
        freestyle.stopSimulator();
        assertEquals(AbstractCANPump.REASON_errNoLink, assertThrows(IOException.class, () -> svc.setPumpCalRunning(pump, 1, "x")).getMessage());
        assertNull(svc.getPumpCal(pump));
        assertEquals(1, svc.getHistory(pump).size());
    }
}
