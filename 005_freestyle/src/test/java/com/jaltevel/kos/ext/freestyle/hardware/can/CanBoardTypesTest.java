/*
 * Builds each kind of CAN board on an assembly that is not booted and checks the pumps each one
 * makes: their paths, categories, types and optional v-pumps. The last test instead adds boards,
 * starts the simulator and boots. It checks that pump settings land in the simulated boards' SDO
 * entries at 0x2000 plus the sub-node number, that readings come back from there, and that
 * stopping the simulator fails a running pour for lack of a link.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can;

import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.core.KosHost;
import com.jaltevel.kos.ext.freestyle.FreestyleExtension;
import com.jaltevel.kos.ext.freestyle.StandardFreestyleAssembly;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.FlexMacroBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.MacKSMBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.MacroBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.Micro13Board;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.RCGPBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractCANPump;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.FCMPump;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.LFCVDVPump;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.MSVPump;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.VPump;
import com.jaltevel.kos.ext.freestyle.pumpinfo.DefaultPumpInfoResolver;
import com.jaltevel.kos.ext.freestyle.sim.can.board.SimCANBoard;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class CanBoardTypesTest {

    /**
     * An empty anonymous subclass gives an assembly to hang boards on. The first three tests never
     * add their boards to it or boot it.
     */
    final StandardFreestyleAssembly app = new StandardFreestyleAssembly("app") {};

    @Test
    void macroBoardsMakeWaterCarbAndNsPumps() {
        MacroBoard macro = new MacroBoard(app, "macro");
        assertTrue(macro.getWaterPump().isFixedRatePump());
        assertEquals("macro.carb", macro.getCarbPump().getHandle().getPath());
        // The macro board's NS pump has category ns and type cgp.
        assertEquals("ns/cgp", macro.getNsPump().getCategory() + "/" + macro.getNsPump().getType());

        MacKSMBoard ksm = new MacKSMBoard(app, "ksm");
        assertFalse(ksm.getWaterPump().isFixedRatePump());
        assertNotNull(ksm.getGpioSubNode().getState());

        // Choosing the LFCVDV NS pump type makes the flex board build an LFCVDVPump.
        assertInstanceOf(LFCVDVPump.class, new FlexMacroBoard(app, "flex", FlexMacroBoard.NsPumpType.LFCVDV).getNsPump());
    }

    @Test
    void rcgpBoardHasVPumpsOnlyWhenAsked() {
        // This three-argument form builds the v-pumps; vpump4 gets category macro and type VPump.
        RCGPBoard full = new RCGPBoard(app, "rcgp", 2);
        VPump v4 = full.getVpump4();
        assertEquals("rcgp.vpump4:macro:VPump", v4.getHandle().getPath() + ":" + v4.getCategory() + ":" + v4.getType());

        // With both flags false, no v-pumps are built and the NS pump sits at bare.ns.
        RCGPBoard bare = new RCGPBoard(app, "bare", 3, false, false, new DefaultPumpInfoResolver());
        assertEquals("bare.ns", bare.getPump().getHandle().getPath());
        assertNull(bare.getVpump1());
    }

    @Test
    void micro13BoardMakesTheGivenNumberOfPumps() {
        // A count of 5 gives five micros named micro1 to micro5, so index 4 is micro5; with a null
        // resolver no category is set.
        Micro13Board board = new Micro13Board(app, "m13", 4, 5, null);
        assertEquals(5, board.getMicros().size());
        assertEquals("m13.micro5", board.getMicros().get(4).getHandle().getPath());
        assertNull(board.getMicros().get(0).getCategory());
    }

    final FreestyleExtension freestyle = new FreestyleExtension();

    @AfterEach
    void stopSimulator() {
        freestyle.stopSimulator();
    }

    /** F16: pump settings are kept by the simulated board at 0x2000 + sub-node, readings come from there. */
    @Test
    void pumpSettingsAndReadingsReachTheSimulatedBoards() throws Exception {
        FlexMacroBoard macro = new FlexMacroBoard(app, "macro", FlexMacroBoard.NsPumpType.MSV);
        RCGPBoard rcgp = new RCGPBoard(app, "rcgp", 2);
        // The boards are added before the simulator starts and before boot, so that both are
        // linked on the simulator.
        app.addBoard(macro);
        app.addBoard(rcgp);
        freestyle.startSimulator();
        KosHost.boot(app);
        SimCANBoard sim = macro.getSimBoard(), rsim = rcgp.getSimBoard();
        FCMPump water = macro.getWaterPump();
        MSVPump msv = (MSVPump) macro.getNsPump();
        // A pump serial is the board's hex serial, a dash and its sub-node: water is 1 and the MSV
        // is 3 on the macro board, and the RCGP pump is 1 on its own board.
        assertEquals(List.of(sim.getHexSerialNum() + "-1", sim.getHexSerialNum() + "-3", rsim.getHexSerialNum() + "-1"),
                List.of(water.getSerialNum(), msv.getSerialNum(), rcgp.getPump().getSerialNum()));

        water.setSlowStart(true);
        msv.setOpenLoopPercentage(40);
        // Water is sub-node 1, so its slow start is 0x2001 sub 1; the MSV is sub-node 3, so its
        // open-loop percentage of 40 is 0x2003 sub 2.
        assertEquals(List.of(1, 40), List.of(sim.readSDOInt(0x2001, 1), sim.readSDOInt(0x2003, 2)));
        // Returns true, and both the pump's soft-start state and the SDO value are cleared
        // afterwards.
        assertTrue(water.disableSlowStartAfterPour());
        assertFalse(water.isSoftStart() || sim.readSDOInt(0x2001, 1) == 1);

        sim.writeSDOInt(0x2001, 7, 2);     // the device's remote calibration count
        rsim.writeSDOInt(0x2003, 1, 750);  // vpump1's pour ratio in thousandths
        assertEquals(2, water.getRemoteCalibCount());
        // 750 thousandths read back as a pour ratio of 0.75.
        assertEquals(0.75, rcgp.getVpump1().getPourRatio());

        // A 5000 ms pour; the 10 is passed on unchanged to tpour.
        FutureWork pour = water.tpour(5000, 10);
        assertFalse(water.isAborted());
        pour.cancel("stop");
        // Cancelling ends the pour within 1 s and marks the pump aborted.
        assertTrue(pour.waitUntilFinished(1000) && water.isAborted());

        // a pour cut off by the simulator's stop fails for want of a link
        FutureWork cut = water.tpour(5000, 10);
        freestyle.stopSimulator();
        assertTrue(cut.waitUntilFinished(1000) && cut.isFail());
        // The failure reason is REASON_errNoLink, and further commands to the pump throw
        // IOException.
        assertEquals(AbstractCANPump.REASON_errNoLink, cut.getReason());
        assertThrows(IOException.class, () -> msv.setOpenLoop(false));
        // Without a link the pump has no serial number.
        assertNull(water.getSerialNum());
    }
}
