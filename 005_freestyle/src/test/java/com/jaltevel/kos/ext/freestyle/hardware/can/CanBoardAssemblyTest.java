package com.jaltevel.kos.ext.freestyle.hardware.can;

import com.jaltevel.kos.commons.core.context.BeanContext;
import com.jaltevel.kos.commons.core.service.trouble.TroubleService;
import com.jaltevel.kos.core.KosHost;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.freestyle.PumpCategory;
import com.jaltevel.kos.ext.freestyle.StandardFreestyleAssembly;
import com.jaltevel.kos.ext.freestyle.SuperPumpDefinition;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.FlexMacroBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.Micro12Board;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.MSVPump;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.MicroSuperPump;
import com.jaltevel.kos.ext.freestyle.pumpinfo.DefaultPumpInfoResolver;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

/**
 * F1: an app's assembly builds CAN boards whose pumps get names, categories and types; the host
 * installs it and links the boards.
 */
class CanBoardAssemblyTest {

    /** The smallest app assembly: a flex macro board and a micro board with one super pump. */
    static class App extends StandardFreestyleAssembly {
        final FlexMacroBoard macro = new FlexMacroBoard(this, "macro", FlexMacroBoard.NsPumpType.MSV);
        final Micro12Board micro = new Micro12Board(this, "micro", 1, List.of(new SuperPumpDefinition(13, new int[] {1, 2})),
                new DefaultPumpInfoResolver("m", true).setCategory(PumpCategory.NNS));

        App() {
            super("app");
            addBoard(macro);
            addBoard(micro);
        }
    }

    static String describe(Pump<?> p) {
        return p.getHandle().getPath() + ":" + p.getCategory() + ":" + p.getType();
    }

    @Test
    void boardsBuildNamedPumpsAndJoinTheHost() {
        App app = new App();
        BeanContext ctx = KosHost.boot(app);
        assertNotNull(app.macro.getLink());
        assertSame(ctx.getBean(TroubleService.class), app.micro.getTroubleService());

        FlexMacroBoard m = app.macro;
        assertEquals(List.of("macro.water:water:fcm", "macro.carb:carb:fcm", "macro.ns:ns:msv", "macro.macro1:macro:lfcv", "macro.macro4:macro:lfcv"),
                List.of(describe(m.getWaterPump()), describe(m.getCarbPump()), describe(m.getNsPump()), describe(m.getMacro1()), describe(m.getMacro4())));
        assertInstanceOf(MSVPump.class, m.getNsPump());
        assertEquals("macro.gpio", m.getGpioSubNode().getState().getHandle().getPath());

        List<Pump<?>> micros = app.micro.getMicros();
        assertEquals(13, micros.size());
        assertEquals("micro.m12:nns:micro", describe(micros.get(0)));
        assertEquals("micro.m1:nns:micro", describe(micros.get(11)));
        MicroSuperPump sp = (MicroSuperPump) micros.get(12);
        assertEquals("micro.super1:nns:microSuper", describe(sp));
        assertEquals(List.of("m12", "m11"), sp.getPumps().stream().map(p -> p.getHandle().getName()).collect(Collectors.toList()));
    }
}
