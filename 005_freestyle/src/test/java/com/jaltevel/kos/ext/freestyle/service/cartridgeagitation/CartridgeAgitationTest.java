/*
 * Tests a cartridge agitator on a micro-agitator board running against the CAN simulator.
 * Inserting a container into a holder requests mandatory agitation, which the agitator writes to
 * sub-node 9 as mode, rpm and duration. Pump locks, pauses and removal of the container interrupt
 * that agitation. Each test instance builds its own assembly, boots the host, then starts the
 * simulator and records the listener's start and stop calls in order. Assertions read the
 * simulated board's SDO values directly.
 */
package com.jaltevel.kos.ext.freestyle.service.cartridgeagitation;

import com.jaltevel.kos.commons.core.context.BeanContext;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.core.KosHost;
import com.jaltevel.kos.ext.dispense.Container;
import com.jaltevel.kos.ext.dispense.ContainerSlice;
import com.jaltevel.kos.ext.dispense.HolderBuilder;
import com.jaltevel.kos.ext.dispense.service.insertion.InsertionService;
import com.jaltevel.kos.ext.dispense.service.nozzle.Nozzle;
import com.jaltevel.kos.ext.dispense.service.pumpevent.PumpEventService;
import com.jaltevel.kos.ext.freestyle.FreestyleExtension;
import com.jaltevel.kos.ext.freestyle.StandardFreestyleAssembly;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.MicroAgit8Board;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.AbstractCANSubNode;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.cartridgeagitator.CartridgeAgitatorState;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractCANPump;
import com.jaltevel.kos.ext.freestyle.sim.can.board.SimCANBoard;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.jupiter.api.Assertions.*;

/**
 * F6: a cartridge agitator on a micro-agitator board whose micro pumps fill holders S1..S8, booted
 * on the CAN simulator. Its sub-node 9 takes mode, rpm and duration at sub-indexes 1-3 and reports
 * the home sensor at 4, which the simulated agitator sets as it turns.
 */
class CartridgeAgitationTest {
    /**
     * Sub-node 9's SDO index is the sub-node base index plus 9.
     */
    static final int INDEX = AbstractCANSubNode.SDO_INDEX + 9;

    static class App extends StandardFreestyleAssembly {
        final MicroAgit8Board agit = new MicroAgit8Board(this, "agit");
        /**
         * The agitator runs on the same board whose micro pumps feed holders S1 to S8.
         */
        final CartridgeAgitator agitator = new CartridgeAgitator("agitator", agit, true);

        App() {
            super("app");
            addBoard(agit);
            Nozzle nozzle = new Nozzle(this, "nozzle");
            addNozzle(nozzle);
            HolderBuilder builder = new HolderBuilder(this, nozzle);
            builder.setIncrementNameIterator("S", 1);
            builder.setPumpIterator(agit.getMicros());
            builder.buildMicros(8, 0);
            addAgitator(agitator);
        }
    }

    final FreestyleExtension freestyle = new FreestyleExtension();
    final App app = new App();
    /**
     * Field initializers and the instance block run in text order, so the host boots before the
     * simulator starts and the sim board is fetched after it.
     */
    final BeanContext ctx = KosHost.boot(app, InsertionService.class, PumpEventService.class);
    final CartridgeAgitator agitator = app.agitator;
    final CartridgeAgitatorState state = agitator.getState();
    final List<String> events = new CopyOnWriteArrayList<>();
    SimCANBoard sim;

    {
        freestyle.startSimulator();
        sim = app.agit.getSimBoard();
        agitator.getListeners().add(new CartridgeAgitatorListener() {
            public void onAgitatorStart(CartridgeAgitator a) {events.add("start " + a.getHandle().getName());}
            public void onAgitatorStop(CartridgeAgitator a) {events.add("stop " + a.getHandle().getName());}
        });
    }

    @AfterEach
    void tearDown() {
        freestyle.stopSimulator();
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times, 20 ms apart (about 2 s), then asserts once more.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    void insertedCartridgeIsAgitatedAndALockedPumpPausesIt() throws Exception {
        agitator.getConfig().setMandatoryAgitationRpm(60);
        agitator.getConfig().getMandatoryPhase().setAgitationSec(1);
        ctx.getBean(InsertionService.class).insert(false, new Container("c1", new ContainerSlice("cherry")), "app.S3");
        // Inserting into S3 has already written mode 3, 60 rpm and the 1 s phase as 1000 ms by the
        // time insert returns.
        assertEquals(List.of(3, 60, 1000), List.of(sim.readSDOInt(INDEX, 1), sim.readSDOInt(INDEX, 2), sim.readSDOInt(INDEX, 3)));
        assertTrue(state.isAgitationRequested() && state.isAgitating());

        PumpEventService pumpEvents = ctx.getBean(PumpEventService.class);
        Thread.sleep(300);
        // Locking one of the board's pumps pauses agitation: mode 0 is written and the request is
        // kept, so unlocking resumes it.
        pumpEvents.lock(null, app.agit.getMicros().get(0), "replace");
        assertTrue(state.isAgitationRequested());
        assertFalse(state.isAgitating());
        assertEquals(0, sim.readSDOInt(INDEX, 1));
        pumpEvents.unlock("replace");
        assertTrue(state.isAgitating());
        // About 300 ms of the 1000 ms run had passed before the pause, so the resumed duration is
        // at most 700 ms.
        int remaining = sim.readSDOInt(INDEX, 3);
        assertTrue(remaining > 0 && remaining <= 700, "remaining " + remaining);

        await(() -> !state.isAgitationRequested());
        assertFalse(state.isAgitating());
        // Expected events in order: the first start, the stop on pause, the start on resume, and
        // the stop when the phase ends.
        assertEquals(List.of("start agitator", "stop agitator", "start agitator", "stop agitator"), events);
    }

    @Test
    void removingTheContainerWithdrawsItsAgitation() throws Exception {
        // A 10 s phase keeps the agitator running when the container is removed.
        agitator.getConfig().getMandatoryPhase().setAgitationSec(10);
        Container c = new Container("c1", new ContainerSlice("cherry"));
        InsertionService insertion = ctx.getBean(InsertionService.class);
        insertion.insert(false, c, "app.S1");
        assertTrue(state.isAgitating());
        insertion.removeContainer(c);
        assertFalse(state.isAgitationRequested() || state.isAgitating());
        assertEquals(0, sim.readSDOInt(INDEX, 1));
    }

    @Test
    void pauseHomesAndTheTestPassesOnTheHomeSensorReportedWhileTurning() throws Exception {
        // Pausing with homing writes mode 1 and leaves the agitator homing but not yet homed.
        agitator.pause("door", true);
        assertEquals(1, sim.readSDOInt(INDEX, 1));
        assertTrue(state.isHoming());
        assertFalse(agitator.isHomed());

        agitator.getConfig().setTestWaitMs(50);
        FutureWork test = agitator.testAgitation(); // waits for the resume
        Thread.sleep(100);
        assertFalse(test.isDone());
        agitator.resume("door");
        assertTrue(test.waitUntilFinished(2000));
        assertTrue(test.isSuccess());
        // The simulated agitator reported its home sensor at sub-index 4 while turning, and homing
        // has ended.
        assertEquals(1, sim.readSDOInt(INDEX, 4));
        assertFalse(state.isHoming());
    }

    @Test
    void withoutTheSimulatorTheTestFails() {
        freestyle.stopSimulator();
        FutureWork test = agitator.testAgitation();
        assertTrue(test.waitUntilFinished(2000));
        // Without the link the test fails with the pump no-link reason and leaves no agitation
        // requested.
        assertEquals(AbstractCANPump.REASON_errNoLink, test.getReason());
        assertFalse(state.isAgitationRequested());
    }
}
