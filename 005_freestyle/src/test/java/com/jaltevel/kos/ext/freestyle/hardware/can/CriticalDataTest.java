/*
 * Checks the critical data kept on the simulated devices of two boards, a water FCM pump and an
 * MSV NS pump. Data written to each source reads back zero-padded to that source's maximum length,
 * data longer than the maximum is refused while the earlier data is kept, and without the
 * simulator both reads and writes throw IOException. One value is also read straight from the
 * simulated water pump's EEPROM area.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can;

import com.jaltevel.kos.core.KosHost;
import com.jaltevel.kos.core.service.criticaldata.CriticalDataSource;
import com.jaltevel.kos.ext.freestyle.FreestyleExtension;
import com.jaltevel.kos.ext.freestyle.StandardFreestyleAssembly;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.FlexMacroBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.Micro12Board;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.FCMPump;
import com.jaltevel.kos.ext.freestyle.sim.can.subnode.pump.SimCANPump;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/**
 * F13: boards and FCM/MSV pumps keep critical data on their simulated devices.
 */
class CriticalDataTest {
    final FreestyleExtension freestyle = new FreestyleExtension();

    static class App extends StandardFreestyleAssembly {
        final FlexMacroBoard macro = new FlexMacroBoard(this, "macro", FlexMacroBoard.NsPumpType.MSV);
        /**
         * A null resolver here; the micro board is used only as a critical data source.
         */
        final Micro12Board micro = new Micro12Board(this, "micro", 1, null);

        App() {
            super("app");
            addBoard(macro);
            addBoard(micro);
        }

        List<CriticalDataSource> sources() {
            // The NS pump is cast because the test expects the MSV type to provide critical data.
            return List.of(macro, micro, macro.getWaterPump(), (CriticalDataSource) macro.getNsPump());
        }
    }

    @AfterEach
    void tearDown() {
        freestyle.stopSimulator();
    }

    @Test
    void dataWrittenToBoardsAndPumpsIsReadBackFromTheSimulator() throws Exception {
        App app = new App();
        // Before boot and the simulator, the water pump's critical data is not ready.
        assertFalse(app.macro.getWaterPump().getCriticalDataReady().isReady());
        KosHost.boot(app);
        freestyle.startSimulator();
        List<CriticalDataSource> sources = app.sources();
        for (int i = 0; i < sources.size(); i++) {
            assertTrue(sources.get(i).getCriticalDataReady().isReady());
            // The middle byte i + 2 differs per source, so data crossing between devices would
            // fail the read-back.
            assertTrue(sources.get(i).setCriticalData(new byte[] {1, (byte) (i + 2), 3}));
        }
        for (int i = 0; i < sources.size(); i++) {
            byte[] data = sources.get(i).getCriticalData();
            assertEquals(sources.get(i).getSourceMaxLength(), data.length);
            // The read gives the full maximum length, and the byte after the three written reads
            // 0, so the data is padded.
            assertArrayEquals(new byte[] {1, (byte) (i + 2), 3, 0}, Arrays.copyOf(data, 4));
        }
        // Water is sub-node 1 on the simulated macro board.
        SimCANPump water = (SimCANPump) app.macro.getSimBoard().getSubNode(1);
        water.setCriticalDataOffset(FCMPump.CRITICAL_DATA_EEPROM_ADDR);
        // Water is source index 2, so its bytes are 1, 4, 3; the first two read as a short at the
        // EEPROM address give 0x01 then 0x04, which is 0x0104.
        assertEquals(0x0104, water.readShortCriticalData());
    }

    @Test
    void tooLongDataIsRefusedAndWithoutLinkNothingIsReached() throws Exception {
        App app = new App();
        KosHost.boot(app);
        freestyle.startSimulator();
        for (CriticalDataSource s : app.sources()) {
            assertTrue(s.setCriticalData(new byte[] {7}));
            // One byte over the maximum is refused, and the check on the next line shows that the
            // stored 7 survives.
            assertFalse(s.setCriticalData(new byte[s.getSourceMaxLength() + 1]));
            assertEquals(7, s.getCriticalData()[0]);
        }
        // Once the simulator is gone, every source must fail with IOException rather than return
        // stale data.
        freestyle.stopSimulator();
        for (CriticalDataSource s : app.sources()) {
            assertThrows(IOException.class, s::getCriticalData);
            assertThrows(IOException.class, () -> s.setCriticalData(new byte[1]));
        }
    }
}
