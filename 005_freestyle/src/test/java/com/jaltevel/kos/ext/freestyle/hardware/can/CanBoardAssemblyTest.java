/*
 * Builds a small app assembly with a flex macro board and a micro board, boots it, and checks the
 * pump paths, categories and types the boards produce. It also checks the boards' activation and
 * node ids on the CAN simulator, configuration written to the simulated board, and the FCM tests.
 * The simulator is process-wide through FreestyleExtension, and the model registry is static. For
 * that reason tearDown stops the simulator and removes any registered model after every test.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can;

import com.jaltevel.kos.commons.core.context.BeanContext;
import com.jaltevel.kos.commons.core.service.trouble.TroubleService;
import com.jaltevel.kos.core.KosHost;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.freestyle.FreestyleExtension;
import com.jaltevel.kos.ext.freestyle.PumpCategory;
import com.jaltevel.kos.ext.freestyle.StandardFreestyleAssembly;
import com.jaltevel.kos.ext.freestyle.SuperPumpDefinition;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.FlexMacroBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.Micro12Board;
import com.jaltevel.kos.ext.freestyle.hardware.can.model.CANBoardInstanceIdType;
import com.jaltevel.kos.ext.freestyle.hardware.can.model.CANBoardType;
import com.jaltevel.kos.ext.freestyle.hardware.can.model.CANModel;
import com.jaltevel.kos.ext.freestyle.hardware.can.model.CANModelMgr;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.MSVPump;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.MicroSuperPump;
import com.jaltevel.kos.ext.freestyle.pumpinfo.DefaultPumpInfoResolver;
import com.jaltevel.kos.ext.freestyle.region.FreestyleRegionFactory;
import com.jaltevel.kos.ext.freestyle.sim.can.board.SimCANBoard;
import com.jaltevel.kos.ext.freestyle.sim.can.subnode.pump.SimFCMPump;
import org.jdom2.Element;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

/**
 * F1: an app's assembly builds CAN boards whose pumps get names, categories and types; the host
 * installs it and links the boards. F15: boards reached on the CAN simulator are activated and
 * configured there, and run the FCM tests of their FCM pumps.
 */
class CanBoardAssemblyTest {
    /**
     * Starts and stops the shared CAN simulator; tearDown stops it after each test, so no test
     * inherits a running simulator.
     */
    final FreestyleExtension freestyle = new FreestyleExtension();

    /** The smallest app assembly: a flex macro board and a micro board with one super pump. */
    static class App extends StandardFreestyleAssembly {
        final FlexMacroBoard macro = new FlexMacroBoard(this, "macro", FlexMacroBoard.NsPumpType.MSV);
        /**
         * Twelve micro pumps plus one super pump built from positions 1 and 2. The resolver adds
         * the prefix "m" and reverses numbering, so position 1 becomes m12 and position 2 becomes
         * m11, and every pump gets the NNS category.
         */
        final Micro12Board micro = new Micro12Board(this, "micro", 1, List.of(new SuperPumpDefinition(13, new int[] {1, 2})),
                new DefaultPumpInfoResolver("m", true).setCategory(PumpCategory.NNS));

        App() {
            super("app");
            addBoard(macro);
            addBoard(micro);
        }
    }

    /**
     * Gives "path:category:type", for example "macro.water:water:fcm", so that one string
     * comparison covers all three properties.
     */
    static String describe(Pump<?> p) {
        return p.getHandle().getPath() + ":" + p.getCategory() + ":" + p.getType();
    }

    @Test
    void boardsBuildNamedPumpsAndJoinTheHost() {
        App app = new App();
        BeanContext ctx = KosHost.boot(app);
        // Booting installs the assembly and links its boards, so the macro board has a link and
        // the micro board shares the context's TroubleService.
        assertNotNull(app.macro.getLink());
        assertSame(ctx.getBean(TroubleService.class), app.micro.getTroubleService());

        FlexMacroBoard m = app.macro;
        assertEquals(List.of("macro.water:water:fcm", "macro.carb:carb:fcm", "macro.ns:ns:msv", "macro.macro1:macro:lfcv", "macro.macro4:macro:lfcv"),
                List.of(describe(m.getWaterPump()), describe(m.getCarbPump()), describe(m.getNsPump()), describe(m.getMacro1()), describe(m.getMacro4())));
        assertInstanceOf(MSVPump.class, m.getNsPump());
        assertEquals("macro.gpio", m.getGpioSubNode().getState().getHandle().getPath());

        List<Pump<?>> micros = app.micro.getMicros();
        // Twelve micros and one super pump at the end make 13 entries.
        assertEquals(13, micros.size());
        assertEquals("micro.m12:nns:micro", describe(micros.get(0)));
        assertEquals("micro.m1:nns:micro", describe(micros.get(11)));
        MicroSuperPump sp = (MicroSuperPump) micros.get(12);
        assertEquals("micro.super1:nns:microSuper", describe(sp));
        // The super pump's members follow its definition's positions 1 and 2, which reversed
        // numbering names m12 and m11, in that order.
        assertEquals(List.of("m12", "m11"), sp.getPumps().stream().map(p -> p.getHandle().getName()).collect(Collectors.toList()));
    }

    /** A model registered by a test; the registry is static, so it is taken off its type again. */
    CANModel model;

    /**
     * Runs after each test; removing the model undoes CANModelMgr.add, because the registry
     * outlives the test.
     */
    @AfterEach
    void tearDown() {
        freestyle.stopSimulator();
        if (model != null) {
            model.getType().getModels().remove(model);
        }
    }

    @Test
    void boardsLinkedOnTheSimulatorAreActivatedWithTheirNodeIds() {
        // Registers model 9112 as a MICRO12 board with POSITION instance ids, and keeps it in the
        // field so that tearDown can unregister it.
        model = CANModelMgr.add(CANModelMgr.getBoardType(CANBoardType.MICRO12), 9112, null, CANBoardInstanceIdType.POSITION);
        App app = new App();
        List<Object> activated = new CopyOnWriteArrayList<>();
        // Records each board as its listener fires; the thread-safe list keeps the recorded order.
        app.macro.addListener(activated::add);
        app.micro.addListener(activated::add);
        // The simulator runs before boot, so the boards are reached and activated as they link.
        freestyle.startSimulator();
        KosHost.boot(app);
        // Activation follows addBoard order, macro first and then micro.
        assertEquals(List.of(app.macro, app.micro), activated);
        SimCANBoard sim = app.macro.getSimBoard();
        assertInstanceOf(SimFCMPump.class, sim.getSubNode(1));
        // The macro board takes the simulated board's serial number as its node id, while the
        // micro board gets 1.
        assertEquals(List.of(sim.getSerialNum(), 1), List.of(app.macro.getNodeId(), app.micro.getNodeId()));

        app.micro.unlink(); // reset: reached again once linked again
        app.micro.link();
        // Relinking activates the micro board a second time, so it appears as the third entry.
        assertEquals(app.micro, activated.get(2));
    }

    @Test
    void configurationIsWrittenToTheSimulatedBoard() throws Exception {
        App app = new App();
        BeanContext ctx = KosHost.boot(app);
        KosHost.activateRegion(ctx, new FreestyleRegionFactory(), new Element("region").setAttribute("regulatoryZone", "EU-1"));
        // Without the simulator the zone cannot be written and an IOException is expected.
        assertThrows(IOException.class, app.macro::configureZone);
        freestyle.startSimulator();
        app.macro.EnableFoldbackRateErr(true, false, 0.25);
        app.macro.configureZone();
        SimCANBoard sim = app.macro.getSimBoard();
        // The foldback settings (true, false, 0.25) land at SDO 0x2300 sub-indexes 1 to 3 as 1, 0
        // and 250, so the rate is stored in thousandths: 0.25 × 1000 = 250.
        assertEquals(List.of(1, 0, 250), List.of(sim.readSDOInt(0x2300, 1), sim.readSDOInt(0x2300, 2), sim.readSDOInt(0x2300, 3)));
        assertEquals("EU-1", sim.readStr("zone", null));
    }

    @Test
    void fcmTestsRunOnlyOnFcmSubNodes() throws Exception {
        App app = new App();
        KosHost.boot(app);
        freestyle.startSimulator();
        ((SimFCMPump) app.macro.getSimBoard().getSubNode(2)).pressure = 42;
        // Sub-node 2 is simulated as an FCM pump, and its pressure test returns the pressure field
        // set just above.
        assertEquals(42, app.macro.performFCMPressureTest(2));
        assertFalse(app.macro.performFCMElectricalTests(1, false).isEmpty());
        app.macro.getSimBoard().writeSDOInt(0x2001, 7, 1); // one remote calibration counted
        // With the remote calibration count at 1, the electrical tests with false return an empty
        // string, while with true they report results.
        assertEquals("", app.macro.performFCMElectricalTests(1, false));
        assertFalse(app.macro.performFCMElectricalTests(1, true).isEmpty());
        // Sub-node 3 is the MSV NS pump and not an FCM pump, so both FCM tests throw on it.
        assertThrows(IOException.class, () -> app.macro.performFCMPressureTest(3));
        assertThrows(IOException.class, () -> app.macro.performFCMElectricalTests(3, true));
    }
}
