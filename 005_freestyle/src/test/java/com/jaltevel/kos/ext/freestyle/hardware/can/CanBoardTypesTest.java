package com.jaltevel.kos.ext.freestyle.hardware.can;

import com.jaltevel.kos.ext.freestyle.StandardFreestyleAssembly;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.FlexMacroBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.MacKSMBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.MacroBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.Micro13Board;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.RCGPBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.LFCVDVPump;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.VPump;
import com.jaltevel.kos.ext.freestyle.pumpinfo.DefaultPumpInfoResolver;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class CanBoardTypesTest {

    final StandardFreestyleAssembly app = new StandardFreestyleAssembly("app") {};

    @Test
    void macroBoardsMakeWaterCarbAndNsPumps() {
        MacroBoard macro = new MacroBoard(app, "macro");
        assertTrue(macro.getWaterPump().isFixedRatePump());
        assertEquals("macro.carb", macro.getCarbPump().getHandle().getPath());
        assertEquals("ns/cgp", macro.getNsPump().getCategory() + "/" + macro.getNsPump().getType());

        MacKSMBoard ksm = new MacKSMBoard(app, "ksm");
        assertFalse(ksm.getWaterPump().isFixedRatePump());
        assertNotNull(ksm.getGpioSubNode().getState());

        assertInstanceOf(LFCVDVPump.class, new FlexMacroBoard(app, "flex", FlexMacroBoard.NsPumpType.LFCVDV).getNsPump());
    }

    @Test
    void rcgpBoardHasVPumpsOnlyWhenAsked() {
        RCGPBoard full = new RCGPBoard(app, "rcgp", 2);
        VPump v4 = full.getVpump4();
        assertEquals("rcgp.vpump4:macro:VPump", v4.getHandle().getPath() + ":" + v4.getCategory() + ":" + v4.getType());

        RCGPBoard bare = new RCGPBoard(app, "bare", 3, false, false, new DefaultPumpInfoResolver());
        assertEquals("bare.ns", bare.getPump().getHandle().getPath());
        assertNull(bare.getVpump1());
    }

    @Test
    void micro13BoardMakesTheGivenNumberOfPumps() {
        Micro13Board board = new Micro13Board(app, "m13", 4, 5, null);
        assertEquals(5, board.getMicros().size());
        assertEquals("m13.micro5", board.getMicros().get(4).getHandle().getPath());
        assertNull(board.getMicros().get(0).getCategory());
    }
}
